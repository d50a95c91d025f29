package model

/** A local app's upload group as the upload list shows it. */
data class ApkStatus(
    val updateTimeFormat: String,
    val pkgName: String,
    val totalApkChunksFileLength: Long,
    val taskId: String,
    val apkChunksDesc: String,
    val operatingSystemListEntity: String,
    val appName: String,
)
