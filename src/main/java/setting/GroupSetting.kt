package setting

/** A group's settings. */
class GroupSetting
