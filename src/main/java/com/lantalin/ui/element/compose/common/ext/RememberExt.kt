/*
 * Compose helpers around remembered state. One builds a pull-to-refresh state with a fixed trigger
 * distance and resting offset. The other keeps a text field string that goes back to initialValue
 * whenever any key changes, and can pass each distinct new value to a callback.
 */
package com.lantalin.ui.element.compose.common.ext

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * refreshingProvider is read on each recomposition, so the state follows its latest value. A pull
 * past 100 dp calls onRefresh, and the indicator rests at 160 dp while refreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberRefreshState(
    refreshingProvider: () -> Boolean, onRefresh: () -> Unit
): PullRefreshState = rememberPullRefreshState(
    refreshing = refreshingProvider(),
    onRefresh = onRefresh,
    refreshThreshold = 100.dp,
    refreshingOffset = 160.dp,
)

@Composable
fun rememberTextFieldInput(
    key1: Any? = null,
    key2: Any? = null,
    key3: Any? = null,
    initialValue: String = "",
    onValueChange: ((String) -> Unit)? = null,
): MutableState<String> {
    val state = remember(key1, key2, key3) {
        mutableStateOf(initialValue)
    }
    if (onValueChange != null) {
        // snapshotFlow emits the current value first, so the callback also gets the initial value
        // once. Because onEach sits upstream of flowOn, the callback runs on Dispatchers.Default.
        // The lambda captured here stays in use until a key changes.
        LaunchedEffect(key1, key2, key3) {
            snapshotFlow { state.value }
                .distinctUntilChanged()
                .onEach { onValueChange(it) }
                .flowOn(Dispatchers.Default)
                .launchIn(this)
        }
    }
    return state
}
