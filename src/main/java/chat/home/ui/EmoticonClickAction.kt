/*
 * Click handler for a remote emoticon message: it launches a coroutine that sends an ItemClick
 * event for the message, and the callback given with that event builds the item menu state into
 * itemState.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.RemoteEmoticonMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmoticonClickAction(
    private val scope: CoroutineScope,
    private val onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    private val message: RemoteEmoticonMessage,
    private val state: MutableState<ItemUiState?>,
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      // The canRevoke flag goes to withRevokeType, withEmoticon is applied before build, and the
      // built state's onDismiss sets itemState back to null.
      onEvent(
        ChatHomeActivity.ChatHomeEvent.ItemClick(
          msgId = message.clientMsgId,
          onCanRevoke = { canRevoke ->
            state.itemState =
              ItemUiState.ItemBuilder(
                  message,
                  onEvent,
                  onDismiss = { state.itemState = null },
                )
                .withRevokeType(canRevoke)
                .withEmoticon()
                .build()
          },
        )
      )
    }
  }
}
