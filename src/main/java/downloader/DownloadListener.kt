package downloader

/** Callbacks of a [DownloadManager]'s tasks; each one names the task by its download id. */
interface DownloadListener {
    fun onStart(downloadId: String, total: Long)
    fun onProgress(downloadId: String, progress: Long)
    fun onResume(downloadId: String)
    fun onPaused(downloadId: String)
    fun onSuccess(downloadId: String)
    fun onFailure(downloadId: String, url: String?, message: String?, throwable: Throwable?)
    fun onCancel(downloadId: String)
}
