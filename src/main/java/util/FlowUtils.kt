package util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The values of [flow] that [predicate] accepts. */
fun <T> filterFlow(flow: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> = flow.filter(predicate)

/** [flow] with each value mapped by [transform]. */
fun <T, R> mapFlow(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

/** [flow] run on the IO dispatcher. */
fun <T> onBackground(flow: Flow<T>): Flow<T> = flow.flowOn(Dispatchers.IO)
