package chat

/**
 * Which members a group's member list loads; [value] is sent to the server. The member page
 * (GroupUserFragment) loads the whole list; the code names no other kind.
 */
enum class GroupUserType(val value: Int) {
    All(0)
}
