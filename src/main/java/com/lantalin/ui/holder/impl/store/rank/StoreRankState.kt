package com.lantalin.ui.holder.impl.store.rank

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.holder.impl.store.HomeStoreState
import paging.PagingData
import store.StoreApkInfo

/** The store's ranking of [area]. */
data class StoreRankState(
    val area: StoreAreaParam = HomeStoreState.DEFAULT_AREA,
    val ranking: PagingData<StoreApkInfo> = PagingData(),
) : MavericksState
