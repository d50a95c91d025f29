/*
 * Click handler for a shared post message: in a launched coroutine it sends an ItemClick event,
 * and the onCanRevoke callback stores the built menu state in postState rather than itemState.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.PostsShareMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PostsClickAction(
    private val scope: CoroutineScope,
    private val onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    private val message: PostsShareMessage,
    private val state: MutableState<ItemUiState?>,
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      // Unlike the emoticon handler, no withEmoticon step is applied, and the built state's
      // onDismiss clears postState to null.
      onEvent(
        ChatHomeActivity.ChatHomeEvent.ItemClick(
          msgId = message.clientMsgId,
          onCanRevoke = { canRevoke ->
            state.postState =
              ItemUiState.ItemBuilder(
                  message,
                  onEvent,
                  onDismiss = { state.postState = null },
                )
                .withRevokeType(canRevoke)
                .build()
          },
        )
      )
    }
  }
}
