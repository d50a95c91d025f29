package album

import list.ListItem

/** An album in a list: its [id] and [title], the icons of its first apps and how many apps it holds; its lists page by number. */
data class AlbumListItem(
    val id: String,
    val title: String,
    val iconList: List<String>,
    val count: Int,
) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = ""
}
