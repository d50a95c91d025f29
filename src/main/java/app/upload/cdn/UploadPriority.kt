package app.upload.cdn

/**
 * How a resumable upload is ranked; AwsCdnUloadManagerImpl passes [value] to the request's max retries.
 */
interface UploadPriority {
    fun value(): Int
}
