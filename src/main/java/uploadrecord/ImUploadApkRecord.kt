package uploadrecord

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * An APK uploaded from a chat session.
 */
@Entity(tableName = "im_upload_apk_record", primaryKeys = ["pkg_name", "session"])
data class ImUploadApkRecord(
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    val session: String,
    @ColumnInfo(name = "create_time") val createTime: Long
)
