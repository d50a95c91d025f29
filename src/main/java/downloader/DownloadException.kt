package downloader

/** A download of [url] that failed. */
class DownloadException(url: String?, cause: Throwable?) : Exception("download failed: $url", cause)
