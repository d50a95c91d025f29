package upload

/**
 * State of a file upload task, stored by name in uload_task_info.status.
 */
enum class UploadStatus {
    Pending,
    Processing,
    Paused,
    Failed,
    Done
}
