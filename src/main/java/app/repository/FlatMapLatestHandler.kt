/*
 * Turns a list of md5 values into a stream of image upload tasks whose md5 is in that list, and
 * emits it into the given collector until that stream ends.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import upload.UploadTask
import upload.UploadType
import ext.filterItems

internal class FlatMapLatestHandler(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<List<UploadTask>>, md5List: List<String>) {
        // An empty md5 list completes at once with no emission rather than observing the store.
        val flow: Flow<List<UploadTask>> = if (md5List.isEmpty()) {
            emptyFlow()
        } else {
            repository.getSessionStore().observeTasksByType(UploadType.Image).filterItems(IdInListPredicate(md5List)::invoke)
        }
        collector.emitAll(flow)
    }
}
