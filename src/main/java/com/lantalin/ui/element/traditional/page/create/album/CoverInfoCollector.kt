/*
 * Adapts a downstream cover collector so it accepts album states, forwarding only each state's
 * cover.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.data.entity.common.CreateImageInfo

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.FlowCollector

class CoverInfoCollector(private val collector: FlowCollector<CreateImageInfo?>): FlowCollector<ApkListState> {
    override suspend fun emit(value: ApkListState) {
        // A null cover is forwarded unchanged.
        collector.emit(value.cover)
    }
}
