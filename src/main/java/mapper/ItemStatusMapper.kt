package mapper

import download.DownloadStatus
import download.ItemState
import download.ItemStatus
import model.DownloadListItem
import status.ItemStatus.Local

/**
 * Maps a package's download record to what its button shows. A record waiting for the server
 * (a preview) is queued; the downloaded bytes are the progress; no speed is measured; the files are
 * kept under the package's name.
 */
object ItemStatusMapper {

    fun map(item: DownloadListItem): ItemStatus = ItemStatus(
        versionCode = item.versionCode,
        state = state(item),
        title = item.appName,
        downloaded = item.soFar,
        progress = item.soFar,
        fileName = item.pkgName,
        speed = 0,
    )

    private fun state(item: DownloadListItem): ItemState = when (val local = item.localStatus) {
        is Local.NotQueued, is Local.Current, is Local.Queued -> ItemState.Active.Queued
        is Local.Task -> when (local.status) {
            DownloadStatus.Waiting -> ItemState.Active.Queued
            DownloadStatus.Downloading, DownloadStatus.Stalled -> ItemState.Active.Downloading
            DownloadStatus.Paused -> ItemState.Active.Paused
            DownloadStatus.Failure, DownloadStatus.SecondFailure -> ItemState.Active.Failed
            DownloadStatus.Extracting -> ItemState.Active.Unpacking
            DownloadStatus.Extracted -> ItemState.Done.Success(item.pkgName, item.appName)
            DownloadStatus.ExtractFailed -> ItemState.Done.Error(item.pkgName)
            DownloadStatus.Unknown -> ItemState.Unknown
        }
    }
}
