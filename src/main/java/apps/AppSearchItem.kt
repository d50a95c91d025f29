package apps

import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import list.ListItem

/** An app found by a group's media search: its store [id] and what its row shows. */
data class AppSearchItem(val id: String, val info: SimpleApkInfo6) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = id
}
