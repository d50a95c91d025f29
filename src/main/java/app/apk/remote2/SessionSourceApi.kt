package app.apk.remote2

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import sessionsource.SessionSource
import xt.f_2

interface SessionSourceApi {

    /**
     * Sources are listed per SessionSelector, the type checkBranoLio also takes.
     */
    fun listSessionSources(
        session: SessionSelector,
    ): f_2<List<SessionSource>>
}
