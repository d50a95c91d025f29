package member

/** A user in a group's user search. */
class GroupUserItem
