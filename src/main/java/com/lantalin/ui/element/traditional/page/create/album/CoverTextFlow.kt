/*
 * Maps a flow of album states to their titles via CoverTextCollector; every collect subscribes to
 * upstream afresh, without deduplication.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoverTextFlow(private val upstream: Flow<ApkListState>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CoverTextCollector(collector))
    }
}
