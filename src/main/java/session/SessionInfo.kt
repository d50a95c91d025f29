package session

/** A hide record of a session: the conversation list hides it until a message newer than [hideTime]. */
data class SessionInfo(val sessionId: String, val hideTime: Long)
