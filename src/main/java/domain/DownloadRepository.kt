/*
 * Declares the download operations: starting a download from a list of files or a single-url
 * preview, pausing, resuming, deleting and extracting by package name, and observing records as
 * flows of items, groups or one package's status. The control calls return nothing, so callers
 * watch the flows to see their effect.
 */
package domain

import kotlinx.coroutines.flow.Flow
import model.DownloadFile
import model.DownloadGroupItem
import model.DownloadListItem

/** The app's downloads: their records, their files and the downloader's tasks behind them. */
interface DownloadRepository {

    fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        dloadFileList: List<DownloadFile>,
    )

    fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        isUpdate: Boolean,
        url: String?,
        index: Int,
    )

    fun pause(pkgName: String)

    fun resume(pkgName: String)

    fun delete(pkgList: List<String>, deleteFiles: Boolean)

    fun extractFile(pkgName: String)

    suspend fun cleanDuplicates()

    suspend fun getFilePaths(pkgName: String?): List<String>

    fun loadItems(pkgNameList: List<String>): Flow<List<DownloadListItem>>

    fun loadDloadList(): Flow<List<DownloadGroupItem>>

    fun loadDloadStatus(pkgName: String): Flow<DownloadListItem?>
}
