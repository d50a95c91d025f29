package app.repository

import b9.UpdateTask
import v8.DownloadEntity
import xt.Flow
import xt.FlowCollector

/**
 * Each collect subscribes to the upstream again and maps every emitted entity.
 */
class DownloadFlow(
    private val upstream: Flow<DownloadEntity?>,
    private val repository: UpdateRepositoryImpl,
) : Flow<UpdateTask?> {
    override suspend fun collect(collector: FlowCollector<UpdateTask?>) {
        upstream.collect(MappingCollector(collector, repository))
    }
}
