/*
 * Maps a click on an upload item to an event chosen by the image's upload status: failed or paused
 * uploads send UploadRetry, a working upload sends UploadProgress, both keyed by the image's md5,
 * and Unknown or Success send nothing.
 */
package chat.home.ui

import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatHomeState

internal class UloadStatusEventAction(
    private val item: ChatHomeState.UploadItem,
    private val onEvent: (ChatHomeActivity.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (item.image.status) {
            is UloadStatus.Fail -> onEvent(ChatHomeActivity.Event.UploadRetry(item.image.md5))
            is UloadStatus.Paused -> onEvent(ChatHomeActivity.Event.UploadRetry(item.image.md5))
            UloadStatus.Unknown -> {}
            is UloadStatus.Working -> onEvent(ChatHomeActivity.Event.UploadProgress(item.image.md5))
            is UloadStatus.Success -> {}
        }
    }

}
