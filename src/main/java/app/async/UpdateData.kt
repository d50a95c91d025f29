package app.async

import async.updateData as updateValue
import com.airbnb.mvrx.Async

/** [async.updateData] for callers that name the value. */
fun <T> Async<T>.updateData(update: (T) -> T): Async<T> = updateValue(update)
