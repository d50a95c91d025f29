package group

/** What a filtered group page is filtered by. */
class GroupFilter
