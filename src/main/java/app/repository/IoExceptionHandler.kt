/*
 * Catches uncaught coroutine exceptions and prints their stack traces; it is stored under the
 * given CoroutineExceptionHandler key so context lookups find it.
 */
package app.repository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IoExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The exception is only printed; it is not rethrown or passed on to the caller.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
