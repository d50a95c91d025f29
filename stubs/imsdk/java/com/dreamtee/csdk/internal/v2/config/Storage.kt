// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.config

import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem

/** The app's store of the signed-in role's sessions and messages, which the client keeps up to date. */
interface Storage {
    fun saveSessions(uid: String, sessions: List<SessionItem>)
    fun saveMessages(uid: String, messages: List<Message>)
    fun updateMessage(uid: String, message: Message)

    /** Up to [size] of the session's newest stored messages, oldest first. */
    fun loadMessages(uid: String, sessionId: String, size: Int): List<Message>
}
