package paging

/**
 * One page of a list as the app's repositories give it; a field is null when the source doesn't
 * say, and the paging view models then keep the value they had.
 */
data class PagedResult<T>(
    val items: List<T>? = null,
    val page: Int? = null,
    val total: Int? = null,
    val count: Int? = null,
    val hasPrevious: Boolean? = null,
    val hasNext: Boolean? = null,
)
