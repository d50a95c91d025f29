package uploaded

/** An image sent to the CDN: the key it is stored under, its size in pixels and in bytes. */
data class UploadedImage(
    val url: String,
    val width: Int,
    val height: Int,
    val size: Long,
)
