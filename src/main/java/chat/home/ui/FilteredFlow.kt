/*
 * Each collect call collects the source anew, routing every emission through a FilteredCollector
 * around the downstream collector.
 */
package chat.home.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只保留为 true 的值
 * */
internal class FilteredFlow(private val source: Flow<Boolean>) :Flow<Boolean>{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilteredCollector(collector))
    }

}
