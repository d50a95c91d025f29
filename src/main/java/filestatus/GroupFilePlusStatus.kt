package filestatus

/** The state of a file row in a group's add-files list. */
class GroupFilePlusStatus
