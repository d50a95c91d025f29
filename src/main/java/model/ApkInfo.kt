package model

import upload.UploadStatus

/** A local app's upload: its package, the state of its upload and the bytes sent of [total]. */
data class ApkInfo(
    val pkgName: String,
    val status: UploadStatus,
    val progress: Long,
    val total: Long,
)
