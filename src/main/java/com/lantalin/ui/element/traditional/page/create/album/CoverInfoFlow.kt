/*
 * Maps a flow of album states to their covers by wrapping each downstream collector in
 * CoverInfoCollector.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.data.entity.common.CreateImageInfo

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoverInfoFlow(private val upstream: Flow<ApkListState>): Flow<CreateImageInfo?> {
    override suspend fun collect(collector: FlowCollector<CreateImageInfo?>) {
        // Each collect restarts upstream, and repeated covers are still emitted.
        upstream.collect(CoverInfoCollector(collector))
    }
}
