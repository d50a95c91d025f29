package app.upload.cdn

/**
 * The channel of a resumable upload, one per upload type; its priority value is its position here.
 */
enum class UploadChannel : UploadPriority {
    UploadTaskStatus,
    Single,
    Image,
    Video,
    Other;

    override fun value() = ordinal
}
