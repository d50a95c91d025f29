package plus

/** A user who can be added to a group. */
class GroupPlusUser
