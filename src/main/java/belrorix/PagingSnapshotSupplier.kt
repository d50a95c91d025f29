/*
 * No-argument supplier that reads the State's current PagingData on each call and returns that
 * value's snapshot, so each call reflects the latest paging data.
 */
package belrorix

import androidx.compose.runtime.State
import paging.PagingData
import apk.AppItemInfo

private class PagingSnapshotSupplier(
    private val pagingState: State<PagingData<AppItemInfo>>
) : () -> PagingData.PagingSnapshot {
    override fun invoke(): PagingData.PagingSnapshot {
        return pagingState.value.snapshot()
    }
}
