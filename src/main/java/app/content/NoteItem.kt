package app.content

/** A comment of a user's comment history, with the text of the post it answers. */
data class NoteItem(
    val id: String,
    val postsId: String,
    val content: String,
    val postsContent: String,
    val time: Long,
)
