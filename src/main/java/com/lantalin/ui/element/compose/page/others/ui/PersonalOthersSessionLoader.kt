/*
 * Fetches a session from the given source and saves it in the shared SessionStore.
 */
package com.lantalin.ui.element.compose.page.others.ui

import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import core.SessionStore
import data.SessionSource

internal class PersonalOthersSessionLoader(
    private val source: SessionSource,
) {
    /**
     * Must be called from a coroutine, and a null fetch leaves the store's current session
     * untouched.
     */
    suspend fun load() {
        val session: Session? = source.fetchSession()
        if (session != null) {
            SessionStore.instance.save(session)
        }
    }
}
