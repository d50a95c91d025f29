/*
 * Maps a flow of album states to description lengths via DescriptionLengthCollector; each collect
 * starts a fresh upstream collection, so repeated values pass through.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionLengthFlow(private val upstream: Flow<ApkListState>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(DescriptionLengthCollector(collector))
    }
}
