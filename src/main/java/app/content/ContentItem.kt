package app.content

/** A post of a user's own or collected post history. */
data class ContentItem(
    val id: String,
    val content: String,
    val time: Long,
    val likeCount: Int,
    val replyCount: Int,
)
