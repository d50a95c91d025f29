package app.paging

/** What a paged list asks of its view model: load the first page again, or the next one. */
interface PagingActions {
    fun reload()

    fun loadNextPage()
}
