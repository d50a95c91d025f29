// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice.data

/** Where one upload stands: [uploadedBytes] of [totalBytes] sent. */
data class UploadInfo(
    val uploadId: String,
    val uploadedBytes: Long,
    val totalBytes: Long,
)
