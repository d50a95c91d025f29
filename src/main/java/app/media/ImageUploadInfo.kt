package app.media

/** An image uploaded for an app's page, as a save gathers the results. */
sealed interface ImageUploadInfo {
    data class Impl(val path: String, val ossExtInfo: String?, val width: Int, val height: Int, val type: Int) : ImageUploadInfo
}
