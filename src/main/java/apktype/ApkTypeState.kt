package apktype

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import filter.ApkFilterInfo

/** The app category page: the selected tab and the filters its lists offer. */
data class ApkTypeState(
    val currentIndex: Int = 0,
    val filterInfo: Async<ApkFilterInfo> = Uninitialized,
) : MavericksState
