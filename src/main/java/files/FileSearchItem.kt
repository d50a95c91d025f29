package files

import albuminfo.GroupFilePlusAlbumInfo
import filestatus.GroupFilePlusStatus
import list.ListItem

/** A file found by a group's media search: an album the user can add to the group's files, and whether it has been. */
data class FileSearchItem(val info: GroupFilePlusAlbumInfo, val status: GroupFilePlusStatus) : ListItem {
    override val uniqueId: String get() = info.id
    override val last: String get() = info.id
}
