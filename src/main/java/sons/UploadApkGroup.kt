package sons

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A local APK (with its chunks) queued for upload.
 */
@Entity(tableName = "uload_apk_group")
data class UploadApkGroup(
    @PrimaryKey @ColumnInfo(name = "group_id") val groupId: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "task_id") val taskId: String,
    @ColumnInfo(name = "app_name") val appName: String,
    @ColumnInfo(name = "apk_file_length") val apkFileLength: Long,
    @ColumnInfo(name = "chunks_file_length") val chunksFileLength: Long,
    @ColumnInfo(name = "apk_chunks_desc") val apkChunksDesc: String,
    @ColumnInfo(name = "operating_system_list_entity") val operatingSystemListEntity: String,
    @ColumnInfo(name = "submit_status") val submitStatus: UploadSubmitStatus,
    @ColumnInfo(name = "create_time") val createTime: Long,
    /** The version code of the build being uploaded. */
    @ColumnInfo(name = "app_id") val appId: Long
)
