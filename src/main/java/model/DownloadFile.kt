package model

/** One file of a download: its URL and its size in bytes. */
data class DownloadFile(
    val url: String,
    val size: Long
)
