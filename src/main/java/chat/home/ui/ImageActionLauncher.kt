/*
 * Zero-argument function that, on each call, launches a coroutine, asks messageProvider for a
 * message and, if one exists, hands onAction a Revoke action keyed by its clientMsgId.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import chat.home.ui.ItemUiState.ItemBuilder
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity.Action
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageActionLauncher(
    private val scope: CoroutineScope,
    private val messageProvider: () -> ChatMessage?,
    private val onAction: (Action) -> Unit,
    private val state: MutableState<ItemUiState?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The provider is read inside the coroutine, when it runs, not when the launcher is
            // built.
            val message = messageProvider()
            if (message != null) {
                // The callback builds a state with the revoke type and withImage applied and
                // stores it via setImageState; the builder's lambda sets that state back to null.
                val action = Action.Revoke(message.clientMsgId) {
                    setImageState(
                        state, ItemBuilder(message, onAction) { setImageState(state, null) }
                            .withRevokeType(it)
                            .withImage()
                            .build()
                    )
                }
                onAction(action)
            }
        }
    }

}
