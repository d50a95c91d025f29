package rule

/** The rules for creating a group chat. */
class GroupCreateRule
