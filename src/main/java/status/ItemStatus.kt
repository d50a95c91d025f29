package status

import download.DownloadStatus

/** Status of an app item. */
sealed class ItemStatus {

    /** Status of a download kept on this device: a preview's place in the queue, or its tasks' status. */
    sealed class Local : ItemStatus() {
        data class NotQueued(val isUpdate: Boolean) : Local()
        data class Current(val isUpdate: Boolean) : Local()
        data class Queued(val isUpdate: Boolean, val position: Int) : Local()
        data class Task(val status: DownloadStatus) : Local()
    }
}
