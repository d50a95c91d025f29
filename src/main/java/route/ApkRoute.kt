package route

import router.ApkDetailRouter

/** Opens an app's page from a link or a reply's app card. */
object ApkRoute {
    fun open(apkId: String) {
        ApkDetailRouter.toApkDetail(apkId, "", null, null)
    }
}
