/*
 * Starts four long-running flow collectors in the caller's scope, all fed by the repository's
 * refreshFlow or session list state. invoke returns once they are launched; they keep running
 * until that scope is cancelled.
 */
package app.repository

import ext.FlowExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 消息观察者协程
 */
internal class MessageObserverCoroutine(
    private val repository: MessageRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each refreshFlow emission runs ObserveSessionOnce.
        repository.refreshFlow.onEach(ObserveSessionOnce(repository)::invoke).launchIn(scope)

        scope.launch { PeriodicEmitter(repository).invoke(this) }

        // transformLatest cancels the running FlatMapLatestHandler work whenever a new value
        // arrives, so only the newest value's transform finishes.
        val observedFlow = FlowExt.distinct(FlowExt.mapBy(repository.getSessionListState(), ItemIdLookup()::invoke))
            .transformLatest(FlatMapLatestHandler(repository)::invoke)
        MappedFlow(observedFlow, repository)
            .onEach(ListStateUpdater(repository)::invoke)
            .launchIn(scope)

        // A separate pipeline over the same session list state sends images through
        // SendUploadedImage, then filters and updates the latest list state.
        val transformedFlow = FlowExt.mapAsync(
            FlowExt.distinct(repository.getSessionListState()),
            SendUploadedImage(repository)::invoke
        )
        FilteredFlow(transformedFlow, repository)
            .onEach(LatestListStateUpdater(repository)::invoke)
            .launchIn(scope)
    }
}
