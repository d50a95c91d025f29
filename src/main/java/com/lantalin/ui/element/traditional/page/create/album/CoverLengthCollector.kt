/*
 * Adapts an Int collector to accept album states, emitting the length of each state's title, not
 * its cover.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.FlowCollector

class CoverLengthCollector(private val collector: FlowCollector<Int>): FlowCollector<ApkListState> {
    override suspend fun emit(value: ApkListState) {
        collector.emit(value.title.length)
    }
}
