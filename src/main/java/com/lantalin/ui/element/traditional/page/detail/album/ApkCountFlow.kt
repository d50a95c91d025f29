/*
 * Projects every album state onto its first three icons and apk count; it does not drop repeats,
 * so callers remove duplicates.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun apkCountFlow(
    source: Flow<AlbumDetailState>,
): Flow<Pair<List<String>, Int>> {
    return source
        .map { it.toApkCountPair() }
}
