package apkbase

/** An app package on this device, as PackageLocalApi gives it. */
data class LocalApkInfo(
    val versionCode: Long,
    val versionName: String,
    val isInstalled: Boolean,
)
