package group

/** A group in a filtered group page. */
class GroupFilterItem
