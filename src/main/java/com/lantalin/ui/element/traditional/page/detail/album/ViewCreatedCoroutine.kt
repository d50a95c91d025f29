/*
 * Starts both album-state collectors on the fragment view model's state flow, each in its own
 * child coroutine of the receiver scope, so every emission reaches both.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.viewCreatedCoroutine(fragment: AlbumDetailFragment) {
    val albumFlow = fragment.viewModel.stateFlow
    launch {
        apkCountCollectionCoroutine(albumFlow, fragment)
    }
    launch {
        stringFlowCollectionCoroutine(albumFlow, fragment)
    }
}
