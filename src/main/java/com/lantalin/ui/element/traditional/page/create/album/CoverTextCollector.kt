/*
 * Adapts a String collector to accept album states, emitting each state's title, and suspends
 * until downstream accepts it.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.FlowCollector

class CoverTextCollector(private val collector: FlowCollector<String>): FlowCollector<ApkListState> {
    override suspend fun emit(value: ApkListState) {
        collector.emit(value.title)
    }
}
