/*
 * No-argument callback that passes the Back action to the supplied onAction handler on every call.
 */
package belrorix

import com.lantalin.ui.element.compose.page.community.apk.CommunityApkActivity

private class DefaultActionCallback(
    private val onAction: (CommunityApkActivity.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(CommunityApkActivity.Action.Back)
    }
}
