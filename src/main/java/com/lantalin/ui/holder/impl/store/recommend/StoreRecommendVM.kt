/*
 * Two lists share one state. The area's paged categories are run by `BasePagingVM` through
 * `fetchPage` and the `getPagingData`/`withPagingData` pair. A map of extra apps per category id
 * is paged by hand in `loadMore`. `setArea` empties both before reloading, since the extra apps
 * belong to the old area's categories.
 */
package com.lantalin.ui.holder.impl.store.recommend

import app.paging.BasePagingVM
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.repository.store.StoreAreaParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam
import store.StoreCategoryInfo
import store.StoreRepository

/** The recommended categories of the store's area, and more apps of a category on demand. */
class StoreRecommendVM(initialState: StoreRecommendState, koin: Koin) :
    BasePagingVM<StoreRecommendState, StoreCategoryInfo>(initialState) {

    private val storeRepo: StoreRepository by koin.inject()

    override suspend fun fetchPage(state: StoreRecommendState, param: PagingParam<StoreCategoryInfo>): Flow<PagedResult<StoreCategoryInfo>> =
        storeRepo.getRecommendList(param, state.area)

    override fun StoreRecommendState.getPagingData(): PagingData<StoreCategoryInfo> = recommend

    override fun StoreRecommendState.withPagingData(pagingData: PagingData<StoreCategoryInfo>) = copy(recommend = pagingData)

    /** A new area clears the page and loads its categories. */
    fun setArea(area: StoreAreaParam) = withState { state ->
        if (state.area == area) return@withState
        // `moreApps` is cleared too, because its keys are category ids of the old area.
        setState { copy(area = area, recommend = recommend.reset(), moreApps = emptyMap()) }
        reload()
    }

    /** Loads the next page of [categoryId]'s apps (the first on the first call), after those loaded. */
    fun loadMore(categoryId: String) = withState { state ->
        val old = state.moreApps[categoryId] ?: PagingData()
        // Stops while a load for this category is still running or when no page follows. For
        // example, a second tap while the first request is `Loading` sends nothing.
        if (old.loadState is Loading || !old.hasNext) return@withState
        // `old.nextParam` asks for the page after the loaded ones. The reducer runs for each
        // `Async` the request passes through: first `Loading`, then `Success` or `Fail`.
        storeRepo.getMoreRecommendList(old.nextParam, categoryId).execute(Dispatchers.IO) { async ->
            val page = async()
            // `now` is the entry as it stands when the reducer runs. It falls back to `old`, which
            // was read before the request.
            val now = moreApps[categoryId] ?: old
            // A page's items are appended to `old`'s items. For example, 10 loaded plus a page of
            // 10 gives 20. With no page (`Loading` or `Fail`), the current items stay.
            val items = page?.items?.let { old.items + it } ?: now.items
            copy(moreApps = moreApps + (categoryId to now.copy(
                page = page?.page ?: now.page,
                hasNext = page?.hasNext ?: now.hasNext,
                items = items,
                loadState = async,
            )))
        }
    }

    companion object : KoinViewModelFactory<StoreRecommendVM, StoreRecommendState>() {
        override fun create(context: ViewModelContext, koin: Koin) = StoreRecommendVM(StoreRecommendState(), koin)
    }
}
