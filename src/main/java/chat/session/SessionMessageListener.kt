/*
 * Reports a session's last message id and sequence id; either may be null.
 */
package chat.session

interface SessionMessageListener {

    fun onSessionLastMessage(sessionId: String, lastMessageId: String?, lastSequenceId: Long?)
}
