/*
 * Starts RepositoryLaunchAction in a new IO child coroutine of the scope, so its listeners and
 * timers live under that child.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RepositoryScopeAction(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            RepositoryLaunchAction(repository).invoke(this)
        }
    }
}
