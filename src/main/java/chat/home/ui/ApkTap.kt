package chat.home.ui

import androidx.compose.runtime.MutableState
import chat.home.ui.ItemUiState.ItemBuilder
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.LocalApkMessage

/** A long press on a local app: asks the page whether it may be revoked, then opens its popup. */
suspend fun apkTap(
    onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    message: LocalApkMessage,
    state: MutableState<ItemUiState?>,
) {
    onEvent(
        ChatHomeActivity.ChatHomeEvent.ItemClick(message.clientMsgId) { revokeType ->
            state.itemState = ItemBuilder(message, onEvent) { state.itemState = null }.withRevokeType(revokeType).build()
        }
    )
}
