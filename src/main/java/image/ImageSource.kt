package image

/** An image in the business layer: its [path], [type] code and size in pixels. */
data class ImageSource(
    val path: String,
    val type: Int,
    val width: Int,
    val height: Int,
)
