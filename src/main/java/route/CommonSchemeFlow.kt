package route

import com.lantalin.ui.element.compose.page.community.apk.CommunityApkActivity

/** Opens what a square module points at: the app's community. */
object CommonSchemeFlow {
    fun open(appId: String) {
        CommunityApkActivity.start(appId)
    }
}
