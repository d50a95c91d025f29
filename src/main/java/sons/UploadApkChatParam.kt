package sons

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat group that an uploaded APK is shared to.
 */
@Entity(tableName = "uload_apk_chat_param")
data class UploadApkChatParam(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "chat_group_id") val chatGroupId: String
)
