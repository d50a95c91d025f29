/*
 * Zero-argument function that passes null to setImageState for the held state.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class ImageStateClearer(private val state: MutableState<ItemUiState?>) : () -> Unit {
    override fun invoke() {
        setImageState(state, null)
    }

}
