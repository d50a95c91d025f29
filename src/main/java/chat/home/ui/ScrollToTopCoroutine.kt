/*
 * Jumps the list to its first item at offset zero without animation; the Unit argument is ignored.
 */
package chat.home.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopCoroutine(private val state:LazyListState) {
    suspend operator fun invoke(unit: Unit) {
        state.scrollToItem(0,0)
    }

}
