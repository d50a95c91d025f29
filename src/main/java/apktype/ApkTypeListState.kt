package apktype

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import paging.PagingData

/** One tab of the app category page: its paged apps. */
data class ApkTypeListState(
    val pagingData: PagingData<SimpleApkInfo12> = PagingData(),
) : MavericksState
