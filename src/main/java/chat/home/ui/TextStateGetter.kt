/*
 * Zero-argument function returning what textState reads from the held MutableState, possibly null.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class TextStateGetter(private val state: MutableState<ItemUiState?>) : () -> ItemUiState? {
    override fun invoke(): ItemUiState? {
        return textState(state)
    }

}
