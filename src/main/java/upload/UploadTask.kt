package upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A file upload, split into UploadChunk rows that share its md5 and type.
 */
@Entity(tableName = "uload_task_info")
data class UploadTask(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "file_size") val fileSize: Long,
    val md5: String,
    @ColumnInfo(name = "remote_path") val remotePath: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    val status: UploadStatus,
    val width: Int,
    val height: Int,
    @ColumnInfo(name = "oss_source") val ossSource: Int,
    @ColumnInfo(name = "upload_id") val uploadId: String,
    @ColumnInfo(name = "uploaded_bytes") val uploadedBytes: Long,
    @ColumnInfo(name = "uload_type") val uploadType: UploadType,
    @ColumnInfo(name = "chunk_count") val chunkCount: Int = 0
) {
    /** The task's id among the tasks of its type: its md5. */
    val taskId: String get() = md5
}
