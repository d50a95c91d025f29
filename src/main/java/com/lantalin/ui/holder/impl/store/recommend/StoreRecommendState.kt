package com.lantalin.ui.holder.impl.store.recommend

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.holder.impl.store.HomeStoreState
import paging.PagingData
import store.StoreApkInfo
import store.StoreCategoryInfo

/**
 * The store's recommend page: the categories of [area], and for each category whose "more" was
 * asked, its apps loaded so far ([moreApps], by category id).
 */
data class StoreRecommendState(
    val area: StoreAreaParam = HomeStoreState.DEFAULT_AREA,
    val recommend: PagingData<StoreCategoryInfo> = PagingData(),
    val moreApps: Map<String, PagingData<StoreApkInfo>> = emptyMap(),
) : MavericksState
