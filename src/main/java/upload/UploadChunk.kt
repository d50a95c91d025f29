package upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import state.ChunkState

/**
 * One chunk of an upload; taskMd5 is the md5 of the whole file.
 */
@Entity(tableName = "uload_task_split")
data class UploadChunk(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val md5: String,
    @ColumnInfo(name = "origin_md5") val taskMd5: String,
    @ColumnInfo(name = "uload_type") val uploadType: UploadType,
    @ColumnInfo(name = "remote_path") val remotePath: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    val state: ChunkState,
    val size: Long
)
