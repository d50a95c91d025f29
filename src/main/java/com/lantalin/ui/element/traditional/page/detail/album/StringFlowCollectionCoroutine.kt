/*
 * Starts a collection in the receiver scope that sends the first icon string of each album state
 * to the fragment's top background.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.stringFlowCollectionCoroutine(
    source: Flow<AlbumDetailState>,
    fragment: AlbumDetailFragment,
) {
    // Duplicates are removed after the nulls are dropped, so an icon-less state between two equal
    // values causes no second update.
    nonNullStringFlow(source)
        .distinctUntilChanged()
        .onEach {
            albumNameUpdateCoroutine(fragment, it)
        }
        .launchIn(this)
}
