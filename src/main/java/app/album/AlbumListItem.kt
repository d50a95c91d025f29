package app.album

/**
 * An album in a list: its [images] (URLs; [count] may exceed their number), [title], times in
 * epoch terms as the lists format them, and how often it was collected.
 */
data class AlbumListItem(
    val id: String,
    val images: List<String>,
    val count: Int,
    val title: String,
    val createTime: Long,
    val updateTime: Long,
    val collectCount: Int,
)
