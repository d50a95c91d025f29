package response

/** One page of a paged list, as the server answers it. */
data class PageResult<T>(
    val page: Int = 1,
    val pageSize: Int = 0,
    val total: Int = 0,
    val hasNext: Boolean = false,
    val items: List<T> = emptyList(),
) {
    /** The same page with other items, computed from this one. */
    fun <R> copy(items: PageResult<T>.() -> List<R>): PageResult<R> =
        PageResult(page, pageSize, total, hasNext, items())
}
