package download.model

/** One file of an app to download: its URL, file name and kind. */
data class ApkUrlInfo(val url: String, val name: String, val type: String)
