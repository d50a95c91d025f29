package download

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A download group with the tasks of its package.
 */
data class DownloadGroupWithTasks(
    @Embedded val groupInfo: DownloadGroupInfo,
    @Relation(parentColumn = "pkg_name", entityColumn = "pkg_name")
    val tasks: List<DownloadTaskInfo>
)
