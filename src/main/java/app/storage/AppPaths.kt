package app.storage

import com.blankj.utilcode.util.PathUtils
import java.io.File

/** Where the app keeps its files. */
object AppPaths {
    /** The file an update of the app is downloaded to. */
    fun defaultApkFile(): File = File(PathUtils.getExternalAppDownloadPath(), "update.apk")
}
