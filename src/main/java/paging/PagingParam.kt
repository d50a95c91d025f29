package paging

import request.PageParam

/**
 * Which page a paging view model asks for. A refresh passes type 1 and nothing [loaded]; a
 * load-more passes the page already shown as [type] and the items shown so far. Both pass the
 * page size as [currentPageNo], and the id of the last item shown as [lastId].
 */
data class PagingParam<T>(
    val type: Int,
    val currentPageNo: Int,
    val loaded: List<T>,
    val lastId: String?,
) {
    val page: Int get() = if (isFirstPage()) 1 else type + 1

    val pageSize: Int get() = currentPageNo

    /** The page as the server's query parameters. */
    val pageParam: PageParam get() = PageParam(page, pageSize, lastId)

    fun isFirstPage(): Boolean = loaded.isEmpty()
}
