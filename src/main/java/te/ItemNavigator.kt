package te

import com.blankj.utilcode.util.AppUtils

/** Opens the system's app info page of a package. */
object ItemNavigator {
    fun justJumpAppInfo(packageName: String) {
        AppUtils.launchAppDetailsSettings(packageName)
    }
}
