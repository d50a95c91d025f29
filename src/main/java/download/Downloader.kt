package download

import kotlinx.coroutines.flow.Flow

/** The app's downloads as one package's button sees them. */
interface Downloader {

    /** The newest download of [pkgName], or null when there is none. */
    fun observeStatus(pkgName: String): Flow<ItemStatus?>

    /** Where one file's download stands; the lowest [priority] is the least advanced (a failure first). */
    enum class DownloadStatus(val priority: Int) {
        DownloadFailed(0),
        ExtractFailed(1),
        Unknown(2),
        Pending(3),
        Downloading(4),
        Extracting(5),
        Done(6),
    }
}
