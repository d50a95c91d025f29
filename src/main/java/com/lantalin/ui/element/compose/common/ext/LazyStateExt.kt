package com.lantalin.ui.element.compose.common.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/** True while the list shows its last item; an empty list is never at its end. */
@Composable
fun listAtEndState(state: LazyListState): State<Boolean> = remember(state) {
    derivedStateOf { isLastVisible(state.layoutInfo.visibleItemsInfo.lastOrNull()?.index, state.layoutInfo.totalItemsCount) }
}

/** The grid version of [listAtEndState]. */
@Composable
fun gridAtEndState(state: LazyGridState): State<Boolean> = remember(state) {
    derivedStateOf { isLastVisible(state.layoutInfo.visibleItemsInfo.lastOrNull()?.index, state.layoutInfo.totalItemsCount) }
}

/** The staggered-grid version of [listAtEndState]; its visible items are not in index order. */
@Composable
fun staggeredGridAtEndState(state: LazyStaggeredGridState): State<Boolean> = remember(state) {
    derivedStateOf { isLastVisible(state.layoutInfo.visibleItemsInfo.maxOfOrNull { it.index }, state.layoutInfo.totalItemsCount) }
}

private fun isLastVisible(lastVisibleIndex: Int?, totalCount: Int): Boolean =
    totalCount > 0 && lastVisibleIndex == totalCount - 1
