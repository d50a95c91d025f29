package com.lantalin.ui.holder.impl.store.rank

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.holder.impl.store.HomeStoreState
import paging.PagingData
import store.StoreReserveApkInfo

/** The store's reservation ranking of [area]. */
data class StoreReserveState(
    val area: StoreAreaParam = HomeStoreState.DEFAULT_AREA,
    val reserve: PagingData<StoreReserveApkInfo> = PagingData(),
) : MavericksState
