/*
 * Turns album states into a stream of first icon strings and drops states with an empty icon list,
 * so no null reaches the stream.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal fun nonNullStringFlow(
    source: Flow<AlbumDetailState>,
): Flow<String> {
    return source
        .mapNotNull { it.firstApkName() }
}
