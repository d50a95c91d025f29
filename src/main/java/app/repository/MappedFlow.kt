/*
 * Flow of image upload info lists built over a flow of upload task lists; each collect re-collects
 * the upstream through a MapToImageInfo collector that feeds the given collector.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import im.model.ImImageUloadInfo as ImageUploadInfo
import upload.UploadTask

internal class MappedFlow(private val upstream: Flow<List<UploadTask>>, private val repository: MessageRepositoryImpl) : Flow<List<ImageUploadInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ImageUploadInfo>>) {
        upstream.collect(MapToImageInfo(collector, repository))
    }
}
