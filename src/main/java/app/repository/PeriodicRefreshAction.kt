/*
 * Emits on refreshEvent every 60 seconds while the scope is active; the first emit waits a full
 * minute.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicRefreshAction {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(60000L)
            UserRepositoryImpl.refreshEvent.emit(Unit)
        }
    }
}
