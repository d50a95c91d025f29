package chat.home.ui

import androidx.compose.runtime.MutableState
import chat.home.ui.ItemUiState.ItemBuilder
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import com.lantalin.ui.holder.impl.chat.home.RevokeType

/** The revoke callback of a text item (as [textSend]): rebuilds the text popup, which resets it on dismiss. */
internal class TextSendCoroutine(
    private val message: ChatMessage,
    private val onEvent: (ChatHomeActivity.Event) -> Unit,
    private val state: MutableState<ItemUiState?>,
) : suspend (RevokeType) -> Unit {
    override suspend fun invoke(revokeType: RevokeType) {
        setTextState(
            state,
            ItemBuilder(message, onEvent) { setTextState(state, null) }.withRevokeType(revokeType).withText().build()
        )
    }
}
