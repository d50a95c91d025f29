/*
 * Clears itemState to null, matching the emoticon menu's onDismiss reset.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

private class ResetStateAction(private val state: MutableState<ItemUiState?>) : () -> Unit {
  override fun invoke() {
    state.itemState = null
  }
}
