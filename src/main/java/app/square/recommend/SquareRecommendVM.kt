/*
 * Runs a paged square search whose query is the searchWords in state; each change of words clears
 * the list and loads again from the first page. On the first page the recommended apps from the
 * repository are combined with the search results into one response; later pages carry only
 * results, and notices keep their old value when a page brings none. Ids reported as on screen
 * pass through a shared flow that fetches each id's detail once, until the next page fetch clears
 * that record. Joining a group and moving a post to the head of the list are separate actions.
 */
package app.square.recommend

import app.paging.BasePagingVM1
import app.square.api2.SquareRepository
import paging.PagedResult
import paging.PagingParam
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.lantalin.data.entity.square.SquareItem
import im.ImManager
import im.model.GroupService
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.*
import app.viewmodel.ViewModelFactory
import paging.PagingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.*
import java.util.Collections

@OptIn(KoinInternalApi::class)
class SquareRecommendVM(koin: Koin, initialState: SquareRecommendState) :
    BasePagingVM1<SquareRecommendState, SquareRecommendResponse, SquareItem>(initialState) {

    companion object Factory : ViewModelFactory<SquareRecommendVM, SquareRecommendState>() {
        override fun create(context: ViewModelContext, koin: Koin): SquareRecommendVM {
            return SquareRecommendVM(koin, initialState(context))
        }

        /** The search words are the screen's args, so the first load is already the search's. */
        override fun initialState(viewModelContext: ViewModelContext) =
            SquareRecommendState(searchWords = viewModelContext.args as? String ?: "")
    }

    /**
     * Lazy Koin delegates from the root scope, so each dependency is resolved on first use.
     */
    private val squareRepo: SquareRepository by koin.scopeRegistry.rootScope.inject()
    private val groupRepo: ImManager by koin.scopeRegistry.rootScope.inject()
    private val selectorRepo: GroupService by koin.scopeRegistry.rootScope.inject()

    // items whose detail has already been fetched
    private val added = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * With no replay, only ids emitted while the collector in init is subscribed are seen; the
     * extra buffer lets up to 100 ids wait before emit suspends.
     */
    private val pagingBus = MutableSharedFlow<String>(extraBufferCapacity = 100)
    /**
     * Parallelism of one means at most one onScreen emission runs at a time.
     */
    private val serialContext = Dispatchers.Default.limitedParallelism(1) + SupervisorJob()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // new search words: clear the list and load again
            stateFlow.map { it -> it.searchWords }
                .distinctUntilChanged()
                .onEach {
                    // Also runs once for the initial words, which gives the first load; equal
                    // consecutive words are skipped by distinctUntilChanged.
                    setState { copy(pagingData = pagingData.reset(), notices = emptyList()) }
                    fetchNextPage()
                }.launchIn(this)

            // The id is recorded only after its detail flow emits, and errors are swallowed, so a
            // failed id is fetched again the next time it is reported on screen.
            pagingBus.filterNot { added.contains(it) }
                .onEach { type ->
                    squareRepo.getSquareDetail(type)
                        .onEach {
                            added.add(type)
                        }
                        .catch { }
                        .collect()
                }.launchIn(this)
        }
    }

    override suspend fun fetchPage(
        state: SquareRecommendState,
        param: PagingParam<SquareItem>,
    ): Flow<SquareRecommendResponse> {
        val data = squareRepo.searchSquareByWords(param, state.searchWords)
        // The first page waits for both flows; each new emission from either one yields a fresh
        // response.
        return if (param.isFirstPage()) {
            combine(squareRepo.getRecommendedApps(), data) { notices, paged ->
                SquareRecommendResponse(
                    paged, notices
                )
            }
        } else {
            data.map { SquareRecommendResponse(it, null) }
        }
    }

    override fun SquareRecommendResponse.toPagingResponse(): PagedResult<SquareItem> {
        return paged
    }

    override fun SquareRecommendState.withPagingData(pagingData: PagingData<SquareItem>): SquareRecommendState {
        return copy(pagingData = pagingData)
    }

    override fun SquareRecommendState.withResponse(
        pagingData: PagingData<SquareItem>,
        response: SquareRecommendResponse,
    ): SquareRecommendState {
        // Later pages carry null notices, so the notices already in state are kept.
        return copy(pagingData = pagingData, notices = response.notices ?: notices)
    }

    override fun SquareRecommendState.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    override fun fetchNextPage() {
        // Forgetting the fetched ids means items shown again after a page load have their details
        // fetched again.
        added.clear()
        super.fetchNextPage()
    }

    fun joinGroup(groupId: String, groupType: String) {
        // The join result is mapped to the session found for that group, and the outcome is stored
        // in joinGroupAsync.
        loadData(SquareRecommendState::joinGroupAsync, { copy(joinGroupAsync = it) }) {
            selectorRepo.joinNoticeGroup(groupId).map {
                groupRepo.findSession(SessionSelectorGroup(groupType, groupId))
            }
        }
    }


    fun onScreen(apkId: String) {
        viewModelScope.launch(serialContext) {
            pagingBus.emit(apkId)
        }
    }


    fun openPosts(postsId: String) {
        reloadPage { response ->
            // move the post to head
            val result = response.paged
            // partition keeps the order inside each side, so with items A, B, C and postsId equal
            // to B's id the list becomes B, A, C; a Divider never matches.
            val (equal, notEqual) = result.items.orEmpty().partition {
                postsId == when (it) {
                    is SquareItem.Notice -> it.postsId
                    is SquareItem.SquareInfo -> it.id
                    SquareItem.Divider -> null
                    is SquareItem.Posts.Pinned -> it.postsInfo.id
                    is SquareItem.Posts.Ad -> it.postsInfo.id
                    is SquareItem.Posts.Normal -> it.postsInfo.id
                    is SquareItem.Posts.AlbumPosts -> it.postsInfo.id
                    is SquareItem.Posts.GroupPosts -> it.postsInfo.id
                    is SquareItem.CoursePosts -> it.info.id
                }
            }
            response.paged.copy(items = equal + notEqual)
        }
    }


    fun searchWords(searchWords: String) {
        // The searchWords flow in init picks this up, then resets the list and reloads.
        setState { copy(searchWords = searchWords) }
    }
}
