/*
 * Zero-argument function returning what itemState reads from the held MutableState, possibly null.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class ItemStateGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
    override fun invoke(): ItemUiState? {
        return itemState(state)
    }
}
