/*
 * Collects the current user profile flow once and drops its values; CatchErrorAction receives any
 * error and ignores it.
 */
package app.repository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class DelayedCollectAction(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        repository.getCurrentUserProfile()
            .catch { CatchErrorAction().invoke(this, it) }
            .collect()
    }
}
