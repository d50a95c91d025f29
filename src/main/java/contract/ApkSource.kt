package contract

/** An app put in an album: one installed on this device, or one the server knows by id. */
sealed class ApkSource {

    data class Local(
        val appName: String,
        val pkgName: String,
        val sha256: String,
        val apkType: Int,
        val versionName: String,
        val versionCode: Long,
        val iconPath: String,
    ) : ApkSource()

    data class Remote(
        val apkId: String,
    ) : ApkSource()
}
