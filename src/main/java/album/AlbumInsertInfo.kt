package album

/** An album the user can insert an app into. */
data class AlbumInsertInfo(
    val id: String,
    val title: String,
)
