package com.lantalin.ui.holder.impl.store.rank

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import paging.PagingData

/** The app's ranking of games (ApkRemoteApi.loadRankList). */
data class StoreGameRankState(
    val ranking: PagingData<SimpleApkInfo14> = PagingData(),
) : MavericksState
