package app.talsatro

import paging.PagingData
import app.state.BaseState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.repository.store.StoreAreaParam
import home.SearchHomeInfo
import prepare.SearchPrepareInfo
import store.StoreApkInfo

/**
 * 搜索应用状态
 */
data class TalsaTroState(
    override val input: String = "",
    // 实际用于搜索的关键词
    override val searchWords: String = "",
    val pagingData: PagingData<TalsaTroInfo> = PagingData(),
    // 搜索前的热词与推荐应用, 搜索到的专辑
    val prepare: Async<SearchPrepareInfo> = Uninitialized,
    val home: Async<SearchHomeInfo> = Uninitialized,
    // The store area (the page's args) and the apps its store finds for the words
    val area: StoreAreaParam? = null,
    val areaApps: PagingData<StoreApkInfo> = PagingData(),
) : BaseState
