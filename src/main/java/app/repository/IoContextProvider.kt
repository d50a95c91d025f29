/*
 * Builds the coroutine context for IO work, with a single-lane dispatcher and a handler that
 * prints uncaught exceptions.
 */
package app.repository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class IoContextProvider : Function0<CoroutineContext> {
    override fun invoke(): CoroutineContext {
        // limitedParallelism(1) lets at most one task from this context run on the IO pool at a
        // time.
        return Dispatchers.IO.limitedParallelism(1) +
            IoExceptionHandler(CoroutineExceptionHandler.Key)
    }
}
