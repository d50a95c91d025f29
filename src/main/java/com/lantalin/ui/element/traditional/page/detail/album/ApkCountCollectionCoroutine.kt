/*
 * Starts a collection in the receiver scope that turns album state into an icon list and count
 * pair, then rebinds the icon area whenever that pair changes.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.apkCountCollectionCoroutine(
    source: Flow<AlbumDetailState>,
    fragment: AlbumDetailFragment,
) {
    // Pairs are compared by value, so a state that leaves the first three icons and the count
    // unchanged causes no rebind.
    apkCountFlow(source)
        .distinctUntilChanged()
        .onEach {
            apkCountUpdateCoroutine(fragment, it)
        }
        .launchIn(this)
}
