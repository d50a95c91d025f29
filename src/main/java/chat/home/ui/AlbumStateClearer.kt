/*
 * Zero-argument function that passes null to setAlbumState for the held state.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class AlbumStateClearer(private val state: MutableState<ItemUiState?>) : () -> Unit {
    override fun invoke() {
        setAlbumState(state, null)
    }

}
