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
    Unknown;

    /** Place in a task's life; among a group's tasks the least advanced decides the group's status. */
    val order: Int get() = ordinal

    /** Whether the file is downloaded (its extraction started, ended or failed). */
    val isCompleted: Boolean get() = this == Extracting || this == Extracted || this == ExtractFailed
}
