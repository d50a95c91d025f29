package apkinfo

/** An app of an album's app list. */
data class ApkInfo(
    val apkId: String,
    val name: String,
    val packageName: String,
    val versionCode: Long,
)
