/*
 * Turns a flow of nullable download rows into nullable update tasks by passing each value through
 * MappingCollector as it is collected.
 */
package app.repository

import update.UpdateTask
import update.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadFlow(
    private val upstream: Flow<DownloadEntity?>,
    private val repository: UpdateRepositoryImpl,
) : Flow<UpdateTask?> {
    override suspend fun collect(collector: FlowCollector<UpdateTask?>) {
        upstream.collect(MappingCollector(collector, repository))
    }
}
