package ext

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Flow helpers over lists of items. */
object FlowExt {
    /** Drops an emission equal to the one before it. */
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** Maps each item of every emitted list with [transform]. */
    fun <T, R> mapBy(flow: Flow<List<T>>, transform: (T) -> R): Flow<List<R>> = flow.map { list -> list.map(transform) }

    /** The items of each emitted list for which [block], run for all items at once, returns true. */
    fun <T> mapAsync(flow: Flow<List<T>>, block: suspend (T) -> Boolean): Flow<List<T>> = flow.map { list ->
        coroutineScope {
            list.map { item -> async { item.takeIf { block(it) } } }.awaitAll().filterNotNull()
        }
    }
}
