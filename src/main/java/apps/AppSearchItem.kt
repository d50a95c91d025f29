package apps

import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import filestatus.GroupFilePlusStatus
import list.ListItem

/** An app found by a group's media search: its store [id], what its row shows and whether the group has it. */
data class AppSearchItem(val id: String, val info: SimpleApkInfo6, val status: GroupFilePlusStatus) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = id
}
