package group

/** A record in a group's history. */
class GroupRecordItem
