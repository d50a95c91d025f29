/*
 * Base ViewModel for paged lists whose backend returns its own RESPONSE type, which is converted
 * into a PagedResult before it is merged into the state. reload and loadNextPage pass through
 * reloadPage or loadNextPage(transform), which set the isLoading flag and hand a PagingParam to
 * loadPageData. loadPageData launches the request in one of two SupervisorJobs, runs the Flow from
 * fetchPage and reduces each Async result into state. The activity of the two jobs is what the
 * guards check: a reload cancels load-more work and skips while a refresh is running.
 */
package app.paging

import androidx.annotation.CallSuper
import paging.PagedResult
import paging.PagingParam
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import list.ListItem
import paging.PagingData

/**
 * 分页管理ViewModel
 *
 * @param <T> 列表项类型
 * @param <RESPONSE> 响应类型
 * @param <S>    state type
 */
abstract class BasePagingVM1<S : MavericksState, RESPONSE, T : ListItem>(initialState: S) :
    BaseViewModel<S>(initialState), PagingActions {

    /**
     * 刷新的作用域
     */
    private val refreshScope: CompletableJob = SupervisorJob()

    /**
     * 加载更多的作用域
     */
    private val loadMoreScope: CompletableJob = SupervisorJob()

    /**
     * 加载数据
     *
     * @param pagingParam             分页参数
     * @param transform_response_page 数据转换回调
     */
    private fun loadPageData(
        pagingParam: PagingParam<T>,
        transform_response_page: ((RESPONSE) -> PagedResult<T>)?
    ) {
        // Only a type-1 first-page param counts as a refresh and runs in refreshScope; every other
        // param, including type 1 for a later page, runs in loadMoreScope, where reloadPage can
        // cancel it.
        val isRefresh = pagingParam.type == 1 && pagingParam.isFirstPage()
        viewModelScope.launch(Dispatchers.IO + if (isRefresh) refreshScope else loadMoreScope) {
            val state: S = awaitState()
            // A non-refresh request gives up when the state it reads already shows Loading, so two
            // load-more requests do not both append to the list.
            if (!isRefresh && state.getPagingData().loadState is Loading) return@launch
            val transform = fetchPage(state, pagingParam)
            // Uninitialized, Loading and Fail only replace loadState and keep the current items;
            // Success is the only branch that changes items or paging fields.
            transform.execute(Dispatchers.IO) { loadState: Async<RESPONSE> ->
                val oldPageData: PagingData<T> = getPagingData()
                when (loadState) {
                    Uninitialized -> withPagingData(
                        oldPageData.copy(loadState = Uninitialized)
                    )
                    is Loading -> withPagingData(
                        oldPageData.copy(loadState = Loading())
                    )
                    is Success -> {
                        val response = loadState()
                        // The caller's transform wins over toPagingResponse. With 20 items already
                        // loaded and a page of 10, items becomes 30; a page with null items stays
                        // null, so mergeResponse keeps the old list.
                        val pagingResponse = (transform_response_page?.invoke(response)
                            ?: response.toPagingResponse()).let { page ->
                            // The page's items follow the items the request was made with.
                            page.copy(items = page.items?.let { pagingParam.loaded + it })
                        }
                        // withResponse gets the raw response as well as the merged data, so a
                        // subclass can store other fields from the body.
                        withResponse(
                            mergeResponse(oldPageData, pagingResponse),
                            response
                        )
                    }
                    is Fail -> withPagingData(
                        oldPageData.copy(
                            loadState = Fail(
                                loadState.error
                            )
                        )
                    )
                }
            }
        }
    }

    protected abstract suspend fun fetchPage(
        state: S,
        param: PagingParam<T>
    ): Flow<RESPONSE>

    protected abstract fun RESPONSE.toPagingResponse(): PagedResult<T>

    /**
     * Each field falls back to the old value when the page's value is null. A non-null page also
     * becomes the loadState as Success; a null page keeps the old loadState.
     */
    protected fun mergeResponse(
        oldPageData: PagingData<T>,
        pagingResponse: PagedResult<T>?
    ): PagingData<T> {
        val currentPageNumber = pagingResponse?.page ?: oldPageData.page
        val totalCount = pagingResponse?.total ?: oldPageData.total
        val countPerPage = pagingResponse?.count ?: oldPageData.count
        val hasPreviousPage = pagingResponse?.hasPrevious ?: oldPageData.hasPrevious
        val hasNextPage = pagingResponse?.hasNext ?: oldPageData.hasNext
        val items = pagingResponse?.items ?: oldPageData.items
        val loadState = if (pagingResponse == null) {
            oldPageData.loadState
        } else {
            Success(pagingResponse)
        }
        return oldPageData.copy(
            page = currentPageNumber,
            total = totalCount,
            count = countPerPage,
            hasPrevious = hasPreviousPage,
            hasNext = hasNextPage,
            items = items,
            loadState = loadState
        )
    }

    protected abstract fun S.withPagingData(pagingData: PagingData<T>): S

    protected abstract fun S.withResponse(pagingData: PagingData<T>, response: RESPONSE): S

    abstract fun S.getPagingData(): PagingData<T>

    /**
     * 加载下一页
     *
     * @param transform_response_page 回调转换响应体
     */
    protected fun loadNextPage(transform_response_page: ((RESPONSE) -> PagedResult<T>)?) {
        // Returns while any load-more job is still active; nextParam, taken from the state,
        // decides what is requested.
        if (loadMoreScope.children.any { it.isActive }) return
        withState { state: S ->
            val oldPageData: PagingData<T> = state.getPagingData()
            setState {
                withPagingData(
                    oldPageData.copy(isLoading = false)
                )
            }
            loadPageData(oldPageData.nextParam, transform_response_page)
        }
    }

    protected fun reloadPage(transform_response_page: ((RESPONSE) -> PagedResult<T>)?) {
        // Cancelling load-more jobs first stops an in-flight page from appending to a list that is
        // about to be replaced; a refresh already running makes this call do nothing.
        loadMoreScope.cancelChildren()
        if (refreshScope.children.any { it.isActive }) return
        withState { state: S ->
            val oldPageData: PagingData<T> = state.getPagingData()
            setState {
                withPagingData(
                    oldPageData.copy(isLoading = true)
                )
            }
            loadPageData(
                oldPageData.reloadParam,
                transform_response_page
            )
        }
    }

    /**
     * Reloads only when both scopes are idle and the last load failed.
     */
    fun retryIfFailed() {
        // Retry needs both scopes idle, so it never starts a reload beside a running request.
        if (refreshScope.children.any { it.isActive }) return
        if (loadMoreScope.children.any { it.isActive }) return
        withState { state: S ->
            val oldPageData: PagingData<T> = state.getPagingData()
            if (oldPageData.loadState is Fail) reload()
        }
    }

    /**
     * 重新加载
     */
    @CallSuper
    override fun reload() {
        // A null transform means toPagingResponse converts each response.
        reloadPage(null)
    }

    /**
     * 加载下一页
     */
    final override fun loadNextPage() {
        // This override is final, so the null-transform path is fixed; fetchNextPage is the open
        // hook.
        loadNextPage(null)
    }

    /** Loads the next page; a subclass may do more first. */
    open fun fetchNextPage() = loadNextPage()
}
