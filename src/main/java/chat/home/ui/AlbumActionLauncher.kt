/*
 * Zero-argument function that, on each call, launches a coroutine in scope and hands onAction a
 * Revoke action keyed by the album message's clientMsgId.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import chat.home.ui.ItemUiState.ItemBuilder
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity.Action
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlbumActionLauncher(
    private val scope: CoroutineScope,
    private val onAction: (Action) -> Unit,
    private val message: ChatMessage.AlbumShareMessage,
    private val state: MutableState<ItemUiState?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The callback receives a revoke type, builds an item state carrying it and stores
            // that through setAlbumState; the lambda given to the builder sets null, clearing the
            // same state.
            val action = Action.Revoke(message.clientMsgId) {
                setAlbumState(
                    state,
                    ItemBuilder(
                        message,
                        onAction
                    ) { setAlbumState(state, null) }
                        .withRevokeType(it)
                        .build()
                )
            }
            onAction(action)
        }
    }

}
