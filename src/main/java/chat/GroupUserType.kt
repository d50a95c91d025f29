package chat

/**
 * Which members a group's member list loads; [value] is sent to the server. No caller in the tree
 * names a kind yet, so none is declared.
 */
enum class GroupUserType(val value: Int)
