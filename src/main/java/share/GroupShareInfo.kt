package share

/** What a group shares. */
class GroupShareInfo
