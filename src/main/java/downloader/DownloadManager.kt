package downloader

/**
 * Downloads files to local paths. A task's id follows from its URL and path, so calling [download]
 * again for the same pair resumes that task under the same id.
 */
interface DownloadManager {
    fun addListener(listener: DownloadListener)
    /** The id that [download] gives the task of [url] and [path]. */
    fun taskId(url: String, path: String): String
    fun download(url: String, path: String): DownloadResult
    fun pause(downloadId: String)
    fun delete(downloadId: String)
}
