package download

import androidx.room.ColumnInfo

/**
 * App fields shared by the group and preview rows (embedded in both tables).
 */
data class DownloadAppInfo(
    @ColumnInfo(name = "apk_id") val apkId: String,
    val label: String,
    val icon: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "version_name") val versionName: String,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "create_time") val createTime: Long
)
