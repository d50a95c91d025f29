/*
 * Drives the app search page through Mavericks state: typed input, the words actually searched, a
 * paged result list, pre-search and post-search home info, and a second pager for the current
 * store area's apps. search() stores the words, resets both pagers and reloads through the base
 * paging class, which calls fetchPage. Home info and area apps are requested alongside, but only
 * for non-blank words. Results land through execute reducers run on Dispatchers.IO.
 */
package app.talsatro

import apkbase.SortParam
import app.apk.remote.ApkRemoteApi
import app.factory.BaseFactory
import paging.PagedResult
import paging.PagingParam
import paging.PagingData
import app.paging.BasePagingVM
import app.search.TalsaTroActions
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.repository.store.StoreAreaParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import store.StoreRepository

/**
 * 搜索应用 ViewModel
 */
class TalsaTroViewModel(
    koin: Koin,
    initialState: TalsaTroState = TalsaTroState(),
) : BasePagingVM<TalsaTroState, TalsaTroInfo>(initialState = initialState), TalsaTroActions {

    /**
     * Both dependencies are resolved lazily from the Koin instance passed in, on first use.
     */
    private val searchApi: ApkRemoteApi by koin.inject()
    private val storeRepo: StoreRepository by koin.inject()

    /**
     * Derived from input, the typed text, not from searchWords.
     */
    override val searchWordsFlow: Flow<String> = stateFlow.map { it.input }

    override suspend fun fetchPage(
        state: TalsaTroState,
        param: PagingParam<TalsaTroInfo>
    ): Flow<PagedResult<TalsaTroInfo>>? {
        // Blank keywords make no request: an empty last page ends the loading.
        if (state.searchWords.isBlank()) return flowOf(PagedResult(items = emptyList(), hasNext = false))
        // Both trailing filters are passed as null, so this search is never narrowed further.
        return searchApi.talsaTro(param, state.searchWords, null, null)
    }


    override fun TalsaTroState.withPagingData(pagingData: PagingData<TalsaTroInfo>): TalsaTroState {
        return copy(pagingData = pagingData)
    }

    override fun TalsaTroState.getPagingData(): PagingData<TalsaTroInfo> = pagingData

    fun resetState() {
        // Everything returns to defaults except area, which came from the page's args and would
        // otherwise be lost.
        setState { TalsaTroState(area = area) }
    }

    override fun search(text: String) {
        // The words and both pagers are reset in a single setState before reload(). home goes back
        // to Uninitialized so stale info for earlier words is not shown.
        setState { copy(searchWords = text, pagingData = pagingData.reset(), home = Uninitialized, areaApps = areaApps.reset()) }
        reload()
        if (text.isNotBlank()) searchApi.getSearchHomeInfo(text, SortParam("")).execute(Dispatchers.IO) { copy(home = it) }
        // Blank text skips both extra requests, leaving home Uninitialized and areaApps reset.
        if (text.isNotBlank()) loadAreaApps()
    }

    /** The next page of the apps the store of the page's area finds for the words searched (the first after a search). */
    fun loadAreaApps() = withState { state ->
        val area = state.area ?: return@withState
        val old = state.areaApps
        // Skips while a page is in flight or after the last page, so repeated calls do not append
        // the same page twice.
        if (old.loadState is Loading || !old.hasNext) return@withState
        storeRepo.talsaTro(old.nextParam, area, state.searchWords).execute(Dispatchers.IO) { async ->
            val page = async()
            // Results for words that have since changed are dropped: search "a", then "ab", and a
            // late "a" page leaves state alone. A null page (loading or failure) keeps page,
            // hasNext and items and only updates loadState. New items are appended to old.items,
            // the list seen when the request began.
            if (searchWords != state.searchWords) this else copy(areaApps = areaApps.copy(
                page = page?.page ?: areaApps.page,
                hasNext = page?.hasNext ?: areaApps.hasNext,
                items = page?.items?.let { old.items + it } ?: areaApps.items,
                loadState = async,
            ))
        }
    }

    /** What the search page shows before a search: the hot words and the recommended apps. */
    fun loadPrepare() {
        // There is no guard, so each call issues a new request and replaces prepare with its
        // outcome.
        searchApi.getSearchHomePrepareInfo().execute(Dispatchers.IO) { copy(prepare = it) }
    }

    override fun updateInput(input: String) {
        // Only the typed text changes; nothing is searched until search() is called.
        setState { copy(input = input) }
    }

    companion object : BaseFactory<TalsaTroViewModel, TalsaTroState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): TalsaTroViewModel {
            // Args that are not a StoreAreaParam give a null area, which makes loadAreaApps do
            // nothing.
            return TalsaTroViewModel(koin, TalsaTroState(area = context.args as? StoreAreaParam))
        }
    }
}
