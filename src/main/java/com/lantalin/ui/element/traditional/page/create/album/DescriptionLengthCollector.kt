/*
 * Adapts an Int collector to accept album states, emitting the length of desc, so an empty
 * description emits 0.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.FlowCollector

class DescriptionLengthCollector(private val collector: FlowCollector<Int>): FlowCollector<ApkListState> {
    override suspend fun emit(value: ApkListState) {
        collector.emit(value.desc.length)
    }
}
