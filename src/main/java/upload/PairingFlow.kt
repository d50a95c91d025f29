/*
 * Turns each emitted list of upload task records into pairs, matching each given APK task with the
 * record that has the same taskId. Each collect subscribes to the source flow again, wrapped in a
 * pairing collector.
 */
package upload

import sons.UploadApkTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairingFlow(private val flow: Flow<List<UploadTask>>, private val tasks: List<UploadApkTask>) :
    Flow<List<Pair<UploadApkTask, UploadTask>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<UploadApkTask, UploadTask>>>) {
        flow.collect(
            PairingCollector(
                collector,
                tasks
            )
        )
    }

    private class PairingCollector(
        private val downstream: FlowCollector<List<Pair<UploadApkTask, UploadTask>>>,
        private val tasks: List<UploadApkTask>,
    ) : FlowCollector<List<UploadTask>> {
        override suspend fun emit(value: List<UploadTask>) {
            // Pairs follow the order of tasks. A task with no record is dropped, and on duplicate
            // ids the first record wins. For example, tasks [a, b] with records [b1, b2] give [(b,
            // b1)].
            val pairs = tasks.mapNotNull { task ->
                value.firstOrNull { it.taskId == task.taskId }?.let { task to it }
            }
            // Emits even when nothing matched, so downstream can receive an empty list.
            downstream.emit(pairs)
        }
    }
}
