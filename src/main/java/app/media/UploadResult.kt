package app.media

/** An uploaded image: where it is and its size. */
data class UploadResult(val path: String, val width: Int, val height: Int, val size: Long)
