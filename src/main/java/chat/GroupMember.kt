package chat

/** A member of a group chat. */
class GroupMember
