package paging

/** The name the album repository gives a page of a list. */
typealias PageResult<T> = PagedResult<T>
