/*
 * Maps a stream of selection counts to a stream of label strings, one per count, through
 * SelectLabelCollector.
 */
package com.lantalin.ui.element.traditional.page.create.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectLabelFlow(private val source: Flow<Int>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SelectLabelCollector(collector))
    }
}
