package ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keeps the items of each emitted list that [predicate] accepts. */
fun <T> Flow<List<T>>.filterItems(predicate: suspend (T) -> Boolean): Flow<List<T>> =
    map { list -> list.filter { predicate(it) } }

/** Maps the items of each emitted list. */
fun <T, R> Flow<List<T>>.mapItems(transform: (T) -> R): Flow<List<R>> = map { list -> list.map(transform) }

/** Maps each item of the list. */
fun <T, R> List<T>.mapEach(transform: (T) -> R): List<R> = map(transform)
