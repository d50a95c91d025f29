package app.apk.remote2

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import sessionsource.SessionSource
import kotlinx.coroutines.flow.Flow

interface SessionSourceApi {

    /**
     * Sources are listed per SessionSelector, the type checkBranoLio also takes.
     */
    fun listSessionSources(
        session: SessionSelector,
    ): Flow<List<SessionSource>>
}
