/*
 * Flow wrapper that collects upstream through ExcludeMatchingFilter, so each upstream list yields
 * the session list state without the items it contains.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import im.model.ImImageUloadInfo as ImageUploadInfo

internal class FilteredFlow(private val upstream: Flow<List<ImageUploadInfo>>, private val repository: MessageRepositoryImpl) : Flow<List<ImageUploadInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ImageUploadInfo>>) {
        upstream.collect(ExcludeMatchingFilter(collector, repository))
    }
}
