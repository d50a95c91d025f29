package group

/** A category of groups. */
class GroupCategory
