/*
 * Zero-argument function that passes null to setTextState for the held state.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

class TextStateResetter(private val state: MutableState<ItemUiState?>) : () -> Unit {
    override fun invoke() {
        setTextState(state, null)
    }

}
