/*
 * Exposes a stream of create-album states as a stream of their APK lists, collecting the source
 * directly with no buffering or thread switch.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

internal class ApkListFlow(private val source: Flow<ApkListState>) : Flow<List<ApkInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ApkInfo>>) {
        // Each state the source emits is passed on as its list.
        source.collect(ApkListMapCollector(collector))
    }
}
