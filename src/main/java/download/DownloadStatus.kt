package download

/**
 * State of one download task, stored by name in dload_task_info.status.
 */
enum class DownloadStatus {
    Waiting,
    Downloading,
    Stalled,
    Paused,
    Failure,
    SecondFailure,
    Extracting,
    Extracted,
    ExtractFailed,
    Unknown
}
