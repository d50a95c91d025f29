package message

/** The count of requests to join the user's groups. */
class GroupVerifyCountInfo
