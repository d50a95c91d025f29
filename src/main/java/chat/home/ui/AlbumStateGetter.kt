/*
 * Zero-argument function returning what albumState reads from the held MutableState, possibly
 * null.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class AlbumStateGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
    override fun invoke(): ItemUiState? {
        return albumState(state)
    }

}
