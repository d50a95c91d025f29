package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import request.PageParam
import response.PageResult

/**
 * Base of the repositories: turns a server call into a cold Flow that runs on the IO dispatcher
 * and maps the answer to the app's types; a failed call ends the flow with its exception.
 */
abstract class BaseRepository(koin: Koin) {

    /** One page of a paged list: the call gets the page as query parameters. */
    protected fun <R, T> pagingFlow(
        params: PagingParam<T>,
        converter: (R) -> T,
        request: suspend (PageParam) -> PageResult<R>,
    ): Flow<PagedResult<T>> = flow {
        val page = request(params.pageParam)
        emit(
            PagedResult(
                items = page.items.map(converter),
                page = page.page,
                total = page.total,
                count = page.pageSize,
                hasPrevious = page.page > 1,
                hasNext = page.hasNext,
            )
        )
    }.flowOn(Dispatchers.IO)

    protected fun <R, T> requestPaging(
        params: PagingParam<T>,
        converter: (R) -> T,
        request: suspend (PageParam) -> PageResult<R>,
    ): Flow<PagedResult<T>> = pagingFlow(params, converter, request)

    /** One call whose answer [converter] maps. */
    protected fun <R, T> requestFlow(converter: (R) -> T, request: suspend () -> R): Flow<T> =
        flow { emit(converter(request())) }.flowOn(Dispatchers.IO)

    /** One call whose answer is dropped: the flow emits Unit once the call succeeds. */
    protected fun actionFlow(request: suspend () -> Any?): Flow<Unit> = requestFlow({ }, request)

    protected fun <R, T> requestAndMap(converter: (R) -> T, request: suspend () -> R): Flow<T> =
        requestFlow(converter, request)

    protected fun <R, T> requestData(converter: (R) -> T, request: suspend () -> R): Flow<T> =
        requestFlow(converter, request)
}
