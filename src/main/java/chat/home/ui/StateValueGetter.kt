/*
 * Returns the current itemState of the shared state on every invocation.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

private class StateValueGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
  override fun invoke(): ItemUiState? = state.itemState
}
