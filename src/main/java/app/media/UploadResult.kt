package app.media

/** An uploaded image: where it is, its size, the storage's extra info and the storage's [type] code. */
data class UploadResult(
    val path: String,
    val width: Int,
    val height: Int,
    val size: Long,
    val ossExtInfo: String?,
    val type: Int,
)
