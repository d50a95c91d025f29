package update

/** Codes of update_task.status that the update repository writes and reads (see UpdateTaskDao). */
object DownloadStatus {
    const val Failed = 3
    const val Downloading = 4
    const val Completed = 10
}
