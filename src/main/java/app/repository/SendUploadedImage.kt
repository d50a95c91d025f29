/*
 * Sends an uploaded image as a custom message to its session, building the message content from
 * the upload result, and returns what the send call reports.
 */
package app.repository

import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.lantalin.data.entity.uload.UloadStatus
import im.ImMessageCodec
import im.model.ImImageUloadInfo as ImageUploadInfo

internal class SendUploadedImage(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(task: ImageUploadInfo): Boolean {
        // Items not successfully uploaded, or without an upload result, are never sent and report
        // false.
        if (task.status !is UloadStatus.Success || task.uloadResult == null) {
            return false
        }
        val content = ImMessageCodec.buildImageContent(
            url = task.uloadResult.url,
            path = task.uloadResult.path,
            width = task.uloadResult.width,
            height = task.uloadResult.height,
            source = task.uloadResult.source.value
        )
        return repository.accessGroupRepo().run {
            // Each send gets a freshly generated client message id.
            sendMessage2(session = task.session, message = MessageContentCustom(content), clientMsgId = generateRequestId())
        }
    }
}
