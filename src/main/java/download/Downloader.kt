package download

import kotlinx.coroutines.flow.Flow

/** The app's downloads as one package's button sees them. */
interface Downloader {

    /** The newest download of [pkgName], or null when there is none. */
    fun observeStatus(pkgName: String): Flow<ItemStatus?>
}
