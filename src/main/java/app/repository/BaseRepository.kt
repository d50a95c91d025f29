package app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.experimental.ExperimentalTypeInference
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import prefs.CryptoUtils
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

    /**
     * One page of a list whose call answers the page's items alone: the server gives no count,
     * so a full page means more may follow and a shorter one is the last.
     */
    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    @JvmName("pagingFlowOfItems")
    protected fun <R, T> pagingFlow(
        params: PagingParam<T>,
        converter: (R) -> T,
        request: suspend (PageParam) -> List<R>?,
    ): Flow<PagedResult<T>> = flow {
        val items = request(params.pageParam).orEmpty()
        emit(
            PagedResult(
                items = items.map(converter),
                page = params.page,
                count = params.pageSize,
                hasPrevious = params.page > 1,
                hasNext = items.size >= params.pageSize,
            )
        )
    }.flowOn(Dispatchers.IO)

    /** [pagingFlow], then [transform] on the page's mapped items. */
    protected fun <R, T> flowPagingOf2(
        params: PagingParam<T>,
        converter: (R) -> T,
        transform: List<T>.() -> List<T>,
        request: suspend (PageParam) -> PageResult<R>,
    ): Flow<PagedResult<T>> = pagingFlow(params, converter, request).map { it.copy(items = it.items?.transform()) }

    protected fun <R, T> pagedFlow(
        pagingParam: PagingParam<T>,
        convert: (R) -> T,
        request: suspend (PageParam) -> PageResult<R>,
    ): Flow<PagedResult<T>> = pagingFlow(pagingParam, convert, request)

    protected fun <R, T> flowDataOf(converter: (R) -> T, request: suspend () -> R): Flow<T> =
        requestFlow(converter, request)

    /** One call whose answer only tells that it succeeded. */
    protected fun flowActionOf(request: suspend () -> Any?): Flow<Unit> = requestFlow({ }, request)

    protected fun flowRequest(request: suspend () -> Any?): Flow<Unit> = flowActionOf(request)

    /** One call whose answer only says that it went through. */
    protected fun requestUnit(request: suspend () -> Any?): Flow<Unit> = requestFlow({ }, request)

    protected fun requestAction(request: suspend () -> Any?): Flow<Unit> = requestUnit(request)

    /** A page of a list that the server answers as a bare list (see the list [pagingFlow]). */
    protected fun <R, T> requestListPaging(
        params: PagingParam<T>,
        converter: (R) -> T,
        request: suspend (PageParam) -> List<R>?,
    ): Flow<PagedResult<T>> = pagingFlow(params, converter, request)

    protected fun <R, T> requestMap(converter: (R) -> T, request: suspend () -> R): Flow<T> =
        requestFlow(converter, request)

    protected fun request(request: suspend () -> Any?): Flow<Unit> = requestUnit(request)

    /**
     * [requestListPaging] of a list that, with [needToken], only a signed-in user has: while no token
     * is stored the page is empty and nothing is asked. The client sends the token on every call.
     */
    protected fun <R, T> requestListPaging(
        params: PagingParam<T>,
        converter: (R) -> T,
        needToken: Boolean,
        request: suspend (PageParam) -> List<R>?,
    ): Flow<PagedResult<T>> = pagingFlow(params, converter) { page: PageParam ->
        if (needToken && !CryptoUtils.isLoggedIn()) null else request(page)
    }

    /** The app's process, whose lifecycle is RESUMED while one of its screens is. */
    protected fun lifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    /** Lives as long as the app's process. */
    protected fun repositoryScope(): CoroutineScope = lifecycleOwner().lifecycleScope
}
