/*
 * Zero-argument function that passes null to setItemState for the held state.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class ItemStateResetter(private val state: MutableState<ItemUiState?>) : () -> Unit {
    override fun invoke() {
        setItemState(state, null)
    }
}
