package te

import com.lantalin.lib.im.entity.ImApkShareInfo
import router.ApkDetailRouter

/** A tapped app card in a chat: opens the app's page, where it is downloaded. */
object ApkStatusReporter {
    fun report(appInfo: ImApkShareInfo) {
        ApkDetailRouter.toApkDetail(appInfo.apkId, appInfo.name, null, null)
    }

    /** The app a shared post is about, known by its id only. */
    fun report(apkId: String) {
        ApkDetailRouter.toApkDetail(apkId, "", null, null)
    }
}
