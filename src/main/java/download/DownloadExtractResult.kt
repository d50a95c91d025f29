package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One file that extracting a downloaded task produced.
 */
@Entity(tableName = "dload_extract_result")
data class DownloadExtractResult(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "task_id") val downloadId: String,
    val path: String
)
