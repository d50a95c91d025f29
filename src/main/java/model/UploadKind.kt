package model

/**
 * What a file upload is for, as callers of repository.UploadApi name it; stored as upload.UploadType.
 */
enum class UploadKind {
    UploadTaskStatus,
    Single,
    Image,
    Video,
    Other
}
