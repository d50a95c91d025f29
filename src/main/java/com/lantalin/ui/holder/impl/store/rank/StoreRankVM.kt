/*
 * Pages through the store's `RANKING` for the area kept in the state. `fetchPage` reads the area
 * from the state it is given, so `setArea` stores a new area before it reloads. `BasePagingVM`
 * reads and replaces the list through the `getPagingData` and `withPagingData` pair.
 */
package com.lantalin.ui.holder.impl.store.rank

import app.paging.BasePagingVM
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam
import store.StoreApkInfo
import store.StoreRankingParam
import store.StoreRepository

/** The apps of the store area's ranking [RANKING]. */
class StoreRankVM(initialState: StoreRankState, koin: Koin) : BasePagingVM<StoreRankState, StoreApkInfo>(initialState) {

    private val storeRepo: StoreRepository by koin.inject()

    /**
     * Each page asks for the same `RANKING`, so only `state.area` and `param` vary between calls.
     */
    override suspend fun fetchPage(state: StoreRankState, param: PagingParam<StoreApkInfo>): Flow<PagedResult<StoreApkInfo>> =
        storeRepo.getRankingList(param, state.area, RANKING)

    override fun StoreRankState.getPagingData(): PagingData<StoreApkInfo> = ranking

    override fun StoreRankState.withPagingData(pagingData: PagingData<StoreApkInfo>) = copy(ranking = pagingData)

    /** A new area clears the list and loads its ranking. */
    fun setArea(area: StoreAreaParam) = withState { state ->
        if (state.area == area) return@withState
        // The new area and the reset list are set in one update, so items of the old area are
        // never kept beside the new area.
        setState { copy(area = area, ranking = ranking.reset()) }
        // Picking the area already shown returns early above, so only a real change sends a
        // request.
        reload()
    }

    companion object : KoinViewModelFactory<StoreRankVM, StoreRankState>() {
        /** The ranking the store page lists. */
        val RANKING = StoreRankingParam("hot")

        override fun create(context: ViewModelContext, koin: Koin) = StoreRankVM(StoreRankState(), koin)
    }
}
