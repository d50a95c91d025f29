package upload

/**
 * State of a file upload task, stored by name in uload_task_info.status.
 */
enum class UploadStatus {
    Pending,
    Processing,
    Paused,
    Failed,
    Done;

    /** A task waiting for or running its upload can be paused. */
    fun isPausable(): Boolean = this == Pending || this == Processing

    /** A task that is not running and not done can be (re)started. */
    fun isResumable(): Boolean = this == Pending || this == Paused || this == Failed
}
