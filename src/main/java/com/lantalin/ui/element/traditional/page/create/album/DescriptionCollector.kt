/*
 * Adapts a String collector to accept album states, forwarding each state's desc; each emit
 * suspends until downstream returns.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

import kotlinx.coroutines.flow.FlowCollector

class DescriptionCollector(private val collector: FlowCollector<String>): FlowCollector<ApkListState> {
    override suspend fun emit(value: ApkListState) {
        collector.emit(value.desc)
    }
}
