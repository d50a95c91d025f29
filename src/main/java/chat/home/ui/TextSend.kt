/*
 * Returns a suspend callback that takes a revoke type, builds a text item state for the message
 * with that type and withText applied, and stores it through setTextState.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import chat.home.ui.ItemUiState.ItemBuilder
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity.Action
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import com.lantalin.ui.holder.impl.chat.home.RevokeType

fun textSend(
    message: ChatMessage,
    onAction: (Action) -> Unit,
    state: MutableState<ItemUiState?>
): suspend (RevokeType) -> Unit = {
    setTextState(
        state,
        ItemBuilder(message, onAction) { setTextState(state, null) }
            .withRevokeType(it)
            .withText()
            .build()
    )
}
