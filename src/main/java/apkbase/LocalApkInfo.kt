package apkbase

/** An app package on this device, as PackageLocalApi gives it. */
data class LocalApkInfo(
    val pkgName: String,
    val label: String,
    val iconUrl: String,
    val versionCode: Long,
    val versionName: String,
    val apkSize: Long,
    val installTime: Long,
    val updateTime: Long,
    val apkPath: String,
    val sha256: String,
    val isSystemApp: Boolean,
    val isInstalled: Boolean,
)
