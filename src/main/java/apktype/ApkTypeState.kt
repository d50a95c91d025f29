package apktype

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.common.KeyValue
import filter.ApkFilterInfo

/** The app category page: the selected tab, the filters its lists offer and the choice made in each row (by its key). */
data class ApkTypeState(
    val currentIndex: Int = 0,
    val filterInfo: Async<ApkFilterInfo> = Uninitialized,
    val chosen: Map<String, KeyValue> = emptyMap(),
) : MavericksState
