/*
 * Lets callers poll whether the given list is being scrolled right now, reading isScrollInProgress
 * on every call.
 */
package chat.home.ui

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollInProgressProbe (private val state:LazyListState): () -> Boolean {
    override fun invoke(): Boolean {
        return state.isScrollInProgress
    }

}
