package core

import com.dreamtee.csdk.internal.v2.domain.model.entity.Session

/** Keeps the IM session loaded last, where the page that loaded it reads it. */
class SessionStore private constructor() {

    var session: Session? = null
        private set

    fun save(session: Session) {
        this.session = session
    }

    companion object {
        val instance: SessionStore by lazy { SessionStore() }
    }
}
