/*
 * Pages through the store's reservation ranking for the area held in the state. `fetchPage` takes
 * that area. `setArea` replaces it, resets the `reserve` list and reloads, but only when the area
 * differs. `BasePagingVM` reads and writes the list through `getPagingData` and `withPagingData`.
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
import store.StoreRepository
import store.StoreReserveApkInfo

/** The apps of the store area's reservation ranking. */
class StoreReserveVM(initialState: StoreReserveState, koin: Koin) :
    BasePagingVM<StoreReserveState, StoreReserveApkInfo>(initialState) {

    private val storeRepo: StoreRepository by koin.inject()

    /**
     * Unlike `StoreRankVM`, the repository call takes no ranking param, only the page param and
     * the area.
     */
    override suspend fun fetchPage(state: StoreReserveState, param: PagingParam<StoreReserveApkInfo>): Flow<PagedResult<StoreReserveApkInfo>> =
        storeRepo.getReserveList(param, state.area)

    override fun StoreReserveState.getPagingData(): PagingData<StoreReserveApkInfo> = reserve

    override fun StoreReserveState.withPagingData(pagingData: PagingData<StoreReserveApkInfo>) = copy(reserve = pagingData)

    /** A new area clears the list and loads its reservation ranking. */
    fun setArea(area: StoreAreaParam) = withState { state ->
        if (state.area == area) return@withState
        // Area and reset list change together in one update, so the old area's items are cleared
        // before the reload.
        setState { copy(area = area, reserve = reserve.reset()) }
        // An unchanged area returned early above, so no request is sent for it.
        reload()
    }

    companion object : KoinViewModelFactory<StoreReserveVM, StoreReserveState>() {
        override fun create(context: ViewModelContext, koin: Koin) = StoreReserveVM(StoreReserveState(), koin)
    }
}
