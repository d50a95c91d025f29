package flowext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Passes a value on only when it differs from the previous one. */
fun <T> Flow<T>.distinctValues(): Flow<T> = distinctUntilChanged()

/** Maps every element of each emitted list. */
fun <T, R> Flow<List<T>>.mapEach(transform: (T) -> R): Flow<List<R>> = map { list -> list.map(transform) }
