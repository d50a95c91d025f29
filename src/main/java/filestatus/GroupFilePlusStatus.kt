package filestatus

/** The state of a file row in a group's add-files list: already among the group's files or not. */
enum class GroupFilePlusStatus {
    NOT_ADDED, ADDED;

    companion object {
        fun of(isAdd: Boolean) = if (isAdd) ADDED else NOT_ADDED
    }
}
