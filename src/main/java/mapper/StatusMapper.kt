package mapper

import download.DownloadStatus
import status.ItemStatus

/** Maps a download group's task status to its local item status. */
object StatusMapper {
    fun toLocal(status: DownloadStatus): ItemStatus.Local = ItemStatus.Local.Task(status)
}
