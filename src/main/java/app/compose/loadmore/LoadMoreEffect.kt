/*
 * Three Composable extensions turn an at-end flag for a lazy list, grid or staggered grid into
 * calls to a loadMore callback. Each one reads the flag from a helper state, watches it inside a
 * LaunchedEffect keyed by key, and returns the receiver so the call can be chained.
 */
package app.compose.loadmore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import com.lantalin.ui.element.compose.common.ext.gridAtEndState
import com.lantalin.ui.element.compose.common.ext.listAtEndState
import com.lantalin.ui.element.compose.common.ext.staggeredGridAtEndState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Calls loadMore each time the list scrolls to its end; restarts only when key changes.
@Composable
fun LazyListState.loadMoreListEffect(
    loadMore: () -> Unit,
    key: Any? = null,
): LazyListState {
    // Reading the flag through this delegate inside snapshotFlow lets the flow see each change of
    // it.
    val isAtEnd by listAtEndState(this)

    // The loadMore lambda captured when the effect starts stays in use until key changes.
    LaunchedEffect(key) {
        // distinctUntilChanged plus filter fire only when the flag turns true: false, true, true,
        // false, true calls loadMore twice. On a restart the first value is the current one, so a
        // list already at its end loads again.
        snapshotFlow { isAtEnd }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    return this
}

/**
 * Same flow as the list version, fed by the grid's at-end state.
 */
@Composable
fun LazyGridState.loadMoreGridEffect(
    loadMore: () -> Unit,
    key: Any? = null,
): LazyGridState {
    val isAtEnd by gridAtEndState(this)

    LaunchedEffect(key) {
        snapshotFlow { isAtEnd }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    return this
}

/**
 * Same flow again, fed by the staggered grid's at-end state.
 */
@Composable
fun LazyStaggeredGridState.loadMoreStaggeredGridEffect(
    loadMore: () -> Unit,
    key: Any? = null,
): LazyStaggeredGridState {
    val isAtEnd by staggeredGridAtEndState(this)

    LaunchedEffect(key) {
        snapshotFlow { isAtEnd }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    return this
}
