/*
 * Reads the postState of the shared state on each call.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

private class PostStateGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
  override fun invoke(): ItemUiState? = state.postState
}
