package simple

/** An app's name, icon, package, version and size. */
data class ApkBaseInfo(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    val size: Long,
)
