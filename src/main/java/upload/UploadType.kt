package upload

/**
 * Kind of file upload, stored by name in uload_type.
 */
enum class UploadType {
    Single,
    Image,
    Video,
    Other,
    UploadTaskStatus
}
