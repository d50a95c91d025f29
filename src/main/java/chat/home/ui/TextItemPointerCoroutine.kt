/*
 * Handles pointer input on a chat item: a long press sends an ItemAction event, keyed by the
 * message's clientMsgId, whose action is a TextSendCoroutine built from the same message, callback
 * and shared item state.
 */
package chat.home.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TextItemPointerCoroutine(
    private val scope: CoroutineScope,
    private val onEvent: (ChatHomeActivity.Event) -> Unit,
    private val message: ChatMessage,
    private val state: MutableState<ItemUiState?>,
) {
    /**
     * The parameter named scope shadows the field, so the long-press handler uses this.scope to
     * launch in the coroutine scope given at construction; detectTapGestures keeps suspending
     * until the pointer input is cancelled.
     */
    suspend operator fun invoke(scope: PointerInputScope): Unit = scope.detectTapGestures(
        onLongPress = {
            this.scope.launch {
                onEvent(
                    ChatHomeActivity.Event.ItemAction(
                        key = message.clientMsgId,
                        action = TextSendCoroutine(message, onEvent, state)
                    )
                )
            }
        }
    )
}
