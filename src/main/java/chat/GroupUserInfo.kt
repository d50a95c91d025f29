package chat

/** A member in a group's member list. */
class GroupUserInfo
