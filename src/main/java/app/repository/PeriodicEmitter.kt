/*
 * Signals refreshFlow first after ten seconds, then every minute, until the given scope is no
 * longer active.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicEmitter(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(10000L)
        while (scope.isActive) {
            repository.refreshFlow.emit(Unit)
            delay(60000L)
        }
    }
}
