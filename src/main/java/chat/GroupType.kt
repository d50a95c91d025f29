package chat

/** The signed-in user's role in a group chat. */
enum class GroupType { Default }
