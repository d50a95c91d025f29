/*
 * Forwards the repository's current session list state, minus any item found in each emitted list.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import im.model.ImImageUloadInfo as ImageUploadInfo

internal class ExcludeMatchingFilter<T>(private val downstream: FlowCollector<List<ImageUploadInfo>>, private val repository: MessageRepositoryImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val filterList = value as List<ImageUploadInfo>
        // Membership uses equals, so only fully equal items are dropped.
        val filtered = repository.getSessionListState().value.filterNot { item ->
            item in filterList
        }
        downstream.emit(filtered)
    }
}
