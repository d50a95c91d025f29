package model

import upload.UploadStatus

/**
 * A local app's upload: its package, the state of its upload and the bytes sent of [total];
 * [appId] is the version code of the uploaded build, [speed] the bytes per second (not kept, 0),
 * [appName] the app's label.
 */
data class ApkInfo(
    val pkgName: String,
    val status: UploadStatus,
    val progress: Long,
    val total: Long,
    val appId: Long,
    val speed: Long = 0L,
    val appName: String = "",
)
