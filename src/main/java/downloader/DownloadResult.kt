package downloader

/** What [DownloadManager.download] answers: the task's id, or why no task was started. */
sealed class DownloadResult {
    data class Success(val downloadId: String) : DownloadResult()
    data class Failure(val message: String?) : DownloadResult()
}
