package download

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

@Entity(tableName = "dload_preview_info", primaryKeys = ["apk_id"])
data class DownloadPreviewInfo(
    @Embedded val info: DownloadAppInfo,
    val url: String?,
    @ColumnInfo(name = "is_update") val isUpdate: Boolean,
    val position: Int,
    /** The server-side download task that ApkRepositoryImpl polls (null for a plain preview). */
    @ColumnInfo(name = "task_id") val taskId: String? = null,
    @ColumnInfo(name = "album_id") val albumId: String? = null,
    val progress: Int = 0,
)
