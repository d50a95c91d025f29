/*
 * One row per app, keyed by the embedded apk_id column.
 */
package download

import androidx.room.Embedded
import androidx.room.Entity

@Entity(tableName = "dload_group_info", primaryKeys = ["apk_id"])
data class DownloadGroupInfo(
    @Embedded val info: DownloadAppInfo
)
