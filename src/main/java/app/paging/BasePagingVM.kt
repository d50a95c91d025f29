package app.paging

import androidx.annotation.CallSuper
import paging.PagedResult
import paging.PagingParam
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Fail
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import list.ListItem
import paging.PagingData

/**
 * 分页管理ViewModel，用于T继承 [ListItem] 的情况
 */
abstract class BasePagingVM<S : MavericksState, T : ListItem>(initialState: S) :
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
     * @param type          数据加载类型，1 使用刷新的作用域
     * @param currentPageNo 当前页
     * @param itemsx        列表数据
     * @param transformItems 数据转换回调
     */
    private fun loadData(
        type: Int,
        currentPageNo: Int,
        itemsx: List<T>,
        transformItems: ((List<T>) -> List<T>)
    ) {
        // Runs as a child of one of two SupervisorJobs, so a refresh (type 1, nothing loaded) and a
        // load-more can be checked or cancelled apart. A failing child does not cancel its siblings.
        val isRefresh = type == 1 && itemsx.isEmpty()
        viewModelScope.launch(
            Dispatchers.IO + if (isRefresh) refreshScope else loadMoreScope
        ) {
            val state: S = awaitState()
            // A request already in flight, as seen in the current state, makes a load-more call do
            // nothing.
            if (!isRefresh && state.getPagingData().loadState is Loading) return@launch
            val last: T? = if (itemsx.isEmpty()) null else lastItemOf(itemsx)
            val transform = fetchPage(
                state, PagingParam(
                    type = type,
                    currentPageNo = currentPageNo,
                    loaded = itemsx,
                    lastId = last?.last,
                )
            ) ?: return@launch
            // A null response field keeps the old paging value. When loadState carries no value,
            // only loadState changes, and the old items still pass through transformItems.
            transform.execute(Dispatchers.IO) { loadState: Async<PagedResult<T>> ->
                val response = loadState()
                val oldPageData: PagingData<T> = getPagingData()
                val currentPageNumber = response?.page ?: oldPageData.page
                val totalCount = response?.total ?: oldPageData.total
                val countPerPage = response?.count ?: oldPageData.count
                val hasPreviousPage = response?.hasPrevious ?: oldPageData.hasPrevious
                val hasNextPage = response?.hasNext ?: oldPageData.hasNext
                // A page's items follow the items the request was made with (none on a refresh).
                val list = response?.items?.let { itemsx + it } ?: oldPageData.items
                withPagingData(
                    oldPageData.copy(
                        page = currentPageNumber,
                        total = totalCount,
                        count = countPerPage,
                        hasPrevious = hasPreviousPage,
                        hasNext = hasNextPage,
                        items = transformItems(list),
                        loadState = loadState
                    )
                )
            }
        }
    }

    protected abstract suspend fun fetchPage(
        state: S,
        param: PagingParam<T>
    ): Flow<PagedResult<T>>?

    abstract fun S.getPagingData(): PagingData<T>

    protected abstract fun S.withPagingData(pagingData: PagingData<T>): S

    /**
     * 获取最后一个列表项
     */
    protected open fun lastItemOf(itemsx: List<T>): T? {
        // An empty list gives null, so lastId is null for a first page.
        return if (itemsx.isEmpty()) null else itemsx[itemsx.size - 1]
    }

    /**
     * 抓取
     *
     * @param transformItems 回调转换item
     */
    protected fun fetchWith(transformItems: ((List<T>) -> List<T>)) {
        // Refresh wins over load-more. Pending load-more jobs are cancelled first, then the call
        // is dropped if a refresh is still running.
        loadMoreScope.cancelChildren() //取消作用域的所有子任务
        if (refreshScope.children.any { it.isActive }) return
        withState { state: S ->
            val oldPageData: PagingData<T> = state.getPagingData()
            //default pageNo = 1
            setState {//先更新状态
                // Set before the fetch starts, so the refreshing state shows at once.
                withPagingData(oldPageData.copy(isLoading = true))
            }
            loadData(
                1,
                oldPageData.pageSize,
                emptyList(),
                transformItems
            )
        }
    }

    /**
     * Reloads only when nothing is running in either scope and the last load failed.
     */
    fun retryIfFailed() {
        if (refreshScope.children.any { it.isActive }) return
        if (loadMoreScope.children.any { it.isActive }) return
        withState { state: S ->
            if (state.getPagingData().loadState is Fail) reload()
        }
    }

    /**
     * 重新加载
     */
    @CallSuper
    override fun reload() {
        // 回调不转换item
        fetchWith { it }
    }

    /** Sets the state from [execute], which runs outside the class. */
    internal fun reduceState(reducer: S.() -> S) = setState(reducer)

    /**
     * 加载下一页
     */
    final override fun loadNextPage() {
        // Only one load-more at a time. A second call while one runs is ignored.
        if (loadMoreScope.children.any { it.isActive }) return
        withState { state: S ->
            val oldPageData: PagingData<T> = state.getPagingData()
            // Without a next page, neither state nor network is touched.
            if (!oldPageData.hasNext) return@withState  //没有下一页
            setState {
                withPagingData(oldPageData.copy(isLoading = false))
            }
            loadData(
                oldPageData.page,
                oldPageData.pageSize,
                oldPageData.items,
                { it }
            )
        }
    }
}
