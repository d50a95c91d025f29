package docs

import groupfile.GroupFileInfo
import list.ListItem

/** A file of a group's shared files, as its rows show it: the record [id], the [type] of what it holds and that [apk] or [album]. */
data class DocSearchItem(val id: String, val type: Int, val apk: GroupFileInfo.ApkInfo = GroupFileInfo.ApkInfo(), val album: GroupFileInfo.AlbumInfo = GroupFileInfo.AlbumInfo()) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = id
}
