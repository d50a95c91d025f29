package mapper

import update.DownloadEntity
import update.UpdateTask

/** Maps an update_task row to the update task offered to callers. */
object UpdateTaskMapper {
    fun toUpdateTask(entity: DownloadEntity): UpdateTask = with(entity) {
        UpdateTask(downloadId, versionCode, filePath, curSize, totalSize, status)
    }
}
