package app.repository

import kotlinx.coroutines.flow.FlowCollector
import app.user.entity.UserInfo

/**
 * Emits nothing to the collector, so the flow just completes after an error.
 */
internal class CatchErrorAction {

    // Errors of the profile flow are ignored.
    suspend operator fun invoke(collector: FlowCollector<UserInfo>, e: Throwable) {
    }
}
