package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import xt.Flow
import xt.FlowCollector
import zk.ApkListState

/**
 * Exposes only the apkList of each state, one list per state.
 */
internal class ApkListFlow(private val source: Flow<ApkListState>) : Flow<List<ApkInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ApkInfo>>) {
        source.collect(ApkListMapCollector(collector))
    }
}
