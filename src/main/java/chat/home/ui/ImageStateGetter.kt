/*
 * Zero-argument function returning what imageState reads from the held MutableState, possibly
 * null.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class ImageStateGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
    override fun invoke(): ItemUiState? {
        return imageState(state)
    }
}
