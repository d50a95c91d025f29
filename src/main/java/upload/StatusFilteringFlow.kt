/*
 * Narrows a stream of APK info lists to the entry matching one appId and package name. Each
 * upstream list yields at most one downstream item.
 */
package upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.ApkInfo

/**
 * 状态合并 -> appId/pkgName 二次过滤逻辑。
 */
internal class StatusFilteringFlow(
    private val flow: Flow<List<ApkInfo>>,
    private val appId: Long,
    private val pkgName: String
) : Flow<ApkInfo> {

    override suspend fun collect(collector: FlowCollector<ApkInfo>) {
        flow.collect(MatchingStatusCollector(collector, appId, pkgName))
    }

    private class MatchingStatusCollector(
        private val downstream: FlowCollector<ApkInfo>,
        private val appId: Long,
        private val pkgName: String
    ) : FlowCollector<List<ApkInfo>> {
        override suspend fun emit(value: List<ApkInfo>) {
            // Only the first match in each list is emitted. A list with no match emits nothing, so
            // downstream may see fewer items than upstream lists.
            value.firstOrNull {
                it.appId == appId && it.pkgName == pkgName
            }?.also { downstream.emit(it) }
        }
    }
}
