package image

/**
 * An image as the media search and the emoticon album give it: the emoticon's [id], its stored
 * [path] and size, and the [url] it loads from.
 */
data class ImageResult(
    val id: String,
    val path: String,
    val width: Int,
    val height: Int,
    val url: String,
)
