/*
 * Clears postState to null, the same reset the post menu's onDismiss performs.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

private class ResetPostStateAction(private val state: MutableState<ItemUiState?>) : () -> Unit {
  override fun invoke() {
    state.postState = null
  }
}
