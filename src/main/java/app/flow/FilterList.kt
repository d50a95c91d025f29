package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keeps, in each list the flow emits, the items that [predicate] accepts. */
fun <T> Flow<List<T>>.filterList(predicate: (T) -> Boolean): Flow<List<T>> = map { list -> list.filter(predicate) }
