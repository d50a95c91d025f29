/*
 * Room row linking an upload task id to its APK upload group and package.
 */
package sons

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "uload_apk_task")
data class UploadApkTask(
    @PrimaryKey @ColumnInfo(name = "task_id") val taskId: String,
    @ColumnInfo(name = "group_id") val groupId: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String
)
