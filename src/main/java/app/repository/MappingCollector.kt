/*
 * Maps each download row from upstream to an update task for the downstream collector, and emits
 * null for a null row. A Completed row whose file no longer exists is deleted by id through the
 * repository's DAO, and null is emitted in its place.
 */
package app.repository

import java.io.File
import update.UpdateTask
import mapper.UpdateTaskMapper
import update.DownloadStatus
import update.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val collector: FlowCollector<UpdateTask?>,
    private val repository: UpdateRepositoryImpl,
) : FlowCollector<DownloadEntity?> {
    override suspend fun emit(value: DownloadEntity?) {
        collector.emit(
            when {
                // A completed task whose file is gone is removed and reported as absent
                value?.status == DownloadStatus.Completed && !File(value.filePath).exists() -> {
                    repository.downloadDao.deleteTask(value.id)
                    null
                }

                value != null -> UpdateTaskMapper.toUpdateTask(value)
                else -> null
            }
        )
    }
}
