package download

import download.model.ApkUrlInfo

/** Starts the download of an app's files. */
interface DownloadManager {
    fun create(
        title: String,
        icon: String,
        packageName: String,
        versionName: String,
        size: Long,
        sha256: String,
        arrayList: List<ApkUrlInfo>,
    )
}
