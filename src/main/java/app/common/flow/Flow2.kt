package app.common.flow

import kotlinx.coroutines.flow.Flow

/** The name the square repositories give a [Flow]; callers combine and collect it as one. */
typealias Flow2<T> = Flow<T>
