/*
 * A standalone object whose when, having no else, must list every UploadStatus value and turns
 * each into an UloadStatus.
 */
package mapper

import com.lantalin.data.entity.uload.UloadStatus
import upload.UploadStatus
import upload.UploadTask

/** An upload task's state as the screens show it. */
object UploadStatusMapper {
    fun toUloadStatus(task: UploadTask): UloadStatus = when (task.status) {
        // Pending and Processing both show as Working, so the screens cannot tell a queued upload
        // from a running one.
        UploadStatus.Pending, UploadStatus.Processing -> UloadStatus.Working
        UploadStatus.Paused -> UloadStatus.Paused
        UploadStatus.Failed -> UloadStatus.Fail
        UploadStatus.Done -> UloadStatus.Success
    }
}
