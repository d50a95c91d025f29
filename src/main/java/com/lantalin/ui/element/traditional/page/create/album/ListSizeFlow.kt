/*
 * Maps a stream of APK lists to a stream of their sizes, one size per emitted list.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListSizeFlow(private val source: Flow<List<ApkInfo>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // An empty list gives 0.
        source.collect(SizeMapCollector(collector))
    }
}
