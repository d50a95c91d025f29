package apktype

import category.ApkFilter
import com.airbnb.mvrx.MavericksState
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import paging.PagingData

/** One tab of the app category page: its paged apps and the filters they were asked with. */
data class ApkTypeListState(
    val pagingData: PagingData<SimpleApkInfo12> = PagingData(),
    val filters: List<ApkFilter> = emptyList(),
) : MavericksState
