package message

/** The count of requests to join the user's groups. */
data class GroupVerifyCountInfo(val count: Int = 0)
