package album

import list.ListItem

/** An album in a list: the icons of its first apps and how many apps it holds; its lists page by number. */
data class AlbumListItem(
    val iconList: List<String>,
    val count: Int,
) : ListItem {
    override val uniqueId: String get() = ""
    override val last: String get() = ""
}
