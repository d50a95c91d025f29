package albuminsert

import album.AlbumInsertInfo
import list.ListItem

/** One of my albums that an app can be added to; [hasInsert] when the app is in it already. */
data class LocalApkInfo(
    val info: AlbumInsertInfo,
    val hasInsert: Boolean,
) : ListItem {
    override val uniqueId: String get() = info.id
    override val last: String get() = ""
}
