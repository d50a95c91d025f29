package reply

import list.ListItem

/** A reply under a top-level reply. */
data class PostsReplySecondaryItem(
    val id: String,
    val content: String,
    val nickname: String,
    val topReplyId: String? = null,
) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = id
}
