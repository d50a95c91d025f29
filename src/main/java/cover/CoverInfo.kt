package cover

/** An album's uploaded cover image: its path, format code and size. */
data class CoverInfo(
    val path: String,
    val mimeType: Int,
    val width: Int,
    val height: Int,
)
