package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DownloadGroupWithTasks joins on this pkg_name column to gather a group's tasks.
 */
@Entity(tableName = "dload_task_info")
data class DownloadTaskInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "task_id") val downloadId: String,
    @ColumnInfo(name = "package_id") val packageId: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "res_url") val resUrl: String,
    @ColumnInfo(name = "download_path") val downloadPath: String,
    @ColumnInfo(name = "cur_size") val downloadedSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    val status: DownloadStatus
)
