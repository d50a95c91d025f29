/*
 * Streams status records for a set of APK tasks. It collects the task ids, observes stored records
 * of the status type limited to those ids, and forwards each update to the caller's collector as
 * task-record pairs.
 */
package upload

import sons.UploadApkTask
import ext.filterItems
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UploadStatusFlatMapper(private val repository: ApkUloadRepositoryImpl) {

    suspend fun invoke(collector: FlowCollector<List<Pair<UploadApkTask, UploadTask>>>, taskList: List<UploadApkTask>) {
        // 进行拆分数据的匹配
        val taskIds = taskList.map { it.taskId }
        val taskStatusFlow = ApkUloadRepositoryImpl.getTaskDao(repository)
            .observeTasksByType(UploadType.UploadTaskStatus)
            .filterItems(ItemIdFilter(taskIds))
        // emitAll suspends until the observed flow completes, so this call lasts as long as the
        // observation does.
        collector.emitAll(PairingFlow(taskStatusFlow, taskList))
    }
}
