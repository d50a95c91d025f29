/*
 * Turns a click on an APK share message into an ItemAction event, keyed by the message's
 * clientMsgId, whose action fills the shared item state with an ItemUiState built for that
 * message.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApkShareClickHandler(
    private val scope: CoroutineScope,
    private val onEvent: (ChatHomeActivity.Event) -> Unit,
    private val message: ChatMessage.ApkShareMessage,
    private val state: MutableState<ItemUiState?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The action's argument becomes the revoke type, and the built state's closing
            // callback sets the same MutableState back to null.
            onEvent(
                ChatHomeActivity.Event.ItemAction(
                    key = message.clientMsgId,
                    action = {
                        state.setItemState(
                            ItemUiState.ItemBuilder(message, onEvent) {state.setItemState(null)}
                                .withRevokeType(it).build()
                        )
                    }
                )
            )
        }
    }

}
