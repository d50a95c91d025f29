package download

import domain.DownloadRepository
import download.model.ApkUrlInfo
import model.DownloadFile
import org.koin.core.Koin

/**
 * An app sent in a chat, downloaded as the app's downloads are ([DownloadRepository]): a chat app
 * has no store id or version code, so it is kept under its package name with version code 0.
 */
class DownloadManagerImpl(koin: Koin) : DownloadManager {
    private val repository: DownloadRepository by koin.inject()

    override fun create(
        title: String,
        icon: String,
        packageName: String,
        versionName: String,
        size: Long,
        sha256: String,
        arrayList: List<ApkUrlInfo>,
    ) {
        // The size is the whole app's, so it is known for a single file only.
        val files = arrayList.map { DownloadFile(it.url, if (arrayList.size == 1) size else 0L) }
        repository.createDownload(packageName, title, icon, packageName, 0L, versionName, files)
    }
}
