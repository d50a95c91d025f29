package media

/** An image attached to a reply. */
data class ImageInfo(val path: String, val width: Int, val height: Int, val size: Long)
