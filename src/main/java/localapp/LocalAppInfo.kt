package localapp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An installed app as last scanned.
 */
@Entity(tableName = "local_app_info")
data class LocalAppInfo(
    @PrimaryKey @ColumnInfo(name = "pkg_name") val pkgName: String,
    val label: String,
    @ColumnInfo(name = "install_time") val installTime: Long,
    @ColumnInfo(name = "update_time") val updateTime: Long,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "version_name") val versionName: String,
    @ColumnInfo(name = "is_system") val isSystem: Boolean,
    @ColumnInfo(name = "is_game") val isGame: Boolean,
    @ColumnInfo(name = "icon_path") val iconPath: String,
    val sha256: String,
    @ColumnInfo(name = "apk_size") val apkSize: Long,
    @ColumnInfo(name = "apk_path") val apkPath: String,
    @ColumnInfo(name = "remote_version_code") val remoteVersionCode: Long,
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "can_upload") val canUpload: Boolean,
    @ColumnInfo(name = "has_update") val hasUpdate: Boolean
)
