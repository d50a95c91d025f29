package update

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A download of an app update; status holds the numeric codes that UpdateTaskDao writes.
 */
@Entity(tableName = "update_task")
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    val url: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "task_id") val downloadId: String,
    @ColumnInfo(name = "cur_size") val curSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    val status: Int
)
