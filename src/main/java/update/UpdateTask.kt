package update

/** The app's own update download, as loadUpdateTask offers it; [status] holds a [DownloadStatus] code. */
data class UpdateTask(
    val taskId: String,
    val versionCode: Long,
    val filePath: String,
    val curSize: Long,
    val totalSize: Long,
    val status: Int,
)
