package media

/** An uploaded image as a post carries it: its address, its size in pixels and in bytes. */
data class ContactBox(
    val url: String,
    val width: Int,
    val height: Int,
    val size: Long,
)
