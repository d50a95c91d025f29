package album

/** An album in a list: the icons of its first apps and how many apps it holds. */
data class AlbumListItem(
    val iconList: List<String>,
    val count: Int,
)
