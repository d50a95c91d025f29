/*
 * Pages through the games of the fixed ranking `SORT` for `BasePagingVM`. `fetchPage` asks
 * `ApkRemoteApi` for each page. The two state extensions tell the base class where the list lives
 * in `StoreGameRankState` and how to store a new copy of it.
 */
package com.lantalin.ui.holder.impl.store.rank

import app.apk.remote.ApkRemoteApi
import app.paging.BasePagingVM
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.data.entity.index.IndexRankSort
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** The games of the app's ranking [SORT], unfiltered, page by page. */
class StoreGameRankVM(initialState: StoreGameRankState, koin: Koin) :
    BasePagingVM<StoreGameRankState, SimpleApkInfo14>(initialState) {

    private val apkApi: ApkRemoteApi by koin.inject()

    /**
     * The state is not read: unlike the store's lists, this ranking has no area. Every page passes
     * the same `SORT`, `true` and an empty list, so pages differ only by `param`.
     */
    override suspend fun fetchPage(state: StoreGameRankState, param: PagingParam<SimpleApkInfo14>): Flow<PagedResult<SimpleApkInfo14>> =
        apkApi.loadRankList(param, SORT, true, emptyList())

    override fun StoreGameRankState.getPagingData(): PagingData<SimpleApkInfo14> = ranking

    override fun StoreGameRankState.withPagingData(pagingData: PagingData<SimpleApkInfo14>) = copy(ranking = pagingData)

    /**
     * `SORT` reuses the value of `StoreRankVM.RANKING`, so both lists always ask for the same
     * ranking.
     */
    companion object : KoinViewModelFactory<StoreGameRankVM, StoreGameRankState>() {
        /** The ranking listed, the same as the store's ([StoreRankVM.RANKING]). */
        val SORT = IndexRankSort(StoreRankVM.RANKING.value)

        // Each instance starts from an empty `PagingData`.
        override fun create(context: ViewModelContext, koin: Koin) = StoreGameRankVM(StoreGameRankState(), koin)
    }
}
