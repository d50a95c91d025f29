package download

import androidx.room.Embedded

/**
 * A dload_task_info row as read by DownloadDao.getTasksByStatus.
 */
data class DownloadTaskDetail(
    @Embedded val task: DownloadTaskInfo
)
