/*
 * Pointer-input block for a local APK message item that reacts only to long presses by launching
 * apkTap in a separately held coroutine scope, passing the event callback, the message and the
 * shared state.
 */
package chat.home.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.LocalApkMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ApkTapGestureCoroutine(
    private val scope: CoroutineScope,
    private val onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    private val message: LocalApkMessage,
    private val state: MutableState<ItemUiState?>,
) : suspend (PointerInputScope) -> Unit {
  /**
   * The PointerInputScope parameter shadows the scope field, so the launch must go through
   * this.scope.
   */
  override suspend fun invoke(scope: PointerInputScope) {
    // Only long presses are handled; the work runs in the item's own coroutine scope.
    scope.detectTapGestures(
      onLongPress = { this.scope.launch { apkTap(onEvent, message, state) } }
    )
  }
}
