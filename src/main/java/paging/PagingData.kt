package paging

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import list.ListItem

/**
 * The list a paging view model shows and how far it has loaded: the fields of the last
 * [PagedResult] (page, total, count, hasPrevious, hasNext), the items shown so far and the
 * state of the last request. [hasNext] starts true, so the first load-more asks for page 1.
 */
data class PagingData<T>(
    val page: Int = 0,
    val total: Int = 0,
    val count: Int = 0,
    val pageSize: Int = DEFAULT_PAGE_SIZE,
    val hasPrevious: Boolean = false,
    val hasNext: Boolean = true,
    val items: List<T> = emptyList(),
    val loadState: Async<PagedResult<T>> = Uninitialized,
    val isLoading: Boolean = false,
) {
    val list: List<T> get() = items

    val loadedCount: Int get() = items.size

    /** The state of the last load; while nothing is shown, that of the first page. */
    val refresh: Async<PagedResult<T>> get() = loadState

    /** The page after the one shown, with the items shown so far (page 1 when none are). */
    val nextParam: PagingParam<T>
        get() = PagingParam(page, pageSize, items, (items.lastOrNull() as? ListItem)?.last)

    /** The first page again, as a refresh asks for it. */
    val reloadParam: PagingParam<T>
        get() = PagingParam(1, pageSize, emptyList(), null)

    /** Nothing loaded, the same page size. */
    fun reset(): PagingData<T> = PagingData(pageSize = pageSize)

    fun withItems(items: List<T>): PagingData<T> = copy(items = items)

    fun snapshot(): PagingSnapshot = PagingSnapshot()

    /** What a Compose list reads of the paging data on each recomposition. */
    class PagingSnapshot

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
