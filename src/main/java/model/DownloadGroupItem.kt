package model

import download.DownloadAppInfo

/** An entry of the download records: the app of a download group or of a preview. */
data class DownloadGroupItem(
    val info: DownloadAppInfo
)
