/*
 * Starts the repository's background work in the given scope: a refresh listener, a one-minute
 * timer and one credentials emit, all running at the same time.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class RepositoryLaunchAction(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Events arriving within 500 ms of each other collapse into the last one, so each burst
        // reloads the profile once, on IO.
        UserRepositoryImpl.refreshEvent
            .debounce(500)
            .onEach { DelayedCollectAction(repository).invoke() }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
        scope.launch {
            PeriodicRefreshAction().invoke(this)
        }
        scope.launch {
            EmitUserCredentialsAction().invoke()
        }
    }
}
