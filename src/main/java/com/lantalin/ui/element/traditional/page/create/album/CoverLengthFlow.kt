/*
 * Maps a flow of album states to the length of each title via CoverLengthCollector, and every
 * collect subscribes to upstream afresh.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoverLengthFlow(private val upstream: Flow<ApkListState>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CoverLengthCollector(collector))
    }
}
