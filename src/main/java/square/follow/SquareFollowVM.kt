package square.follow

import app.paging.BasePagingVM1
import app.kind.UserService
import app.square.api2.SquareRepository
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** The square's follow page: the users I follow and their posts found for [searchWords]. */
data class SquareFollowState(
    val searchWords: String = "",
    val pagingData: PagingData<SquareFollowFeed> = PagingData(),
) : MavericksState

/** Lists the square's follow feed page by page ([SquareRepository.getFollowFeed]); follows or unfollows a listed user. */
class SquareFollowVM(koin: Koin) : BasePagingVM1<SquareFollowState, PagedResult<SquareFollowFeed>, SquareFollowFeed>(SquareFollowState()) {

    private val squareRepo: SquareRepository by koin.inject()
    private val userService: UserService by koin.inject()

    /** Shows the feed for [words], loading it from the first page. */
    fun show(words: String) {
        setState { copy(searchWords = words, pagingData = pagingData.reset()) }
        reload()
    }

    /** Follows the listed user [userId], or unfollows when followed; the row shows the new state once the server agrees. */
    fun toggleFollow(userId: String) = withState { state ->
        // The row's listener may hold an older copy of the user: the state's is current.
        val isFollowed = state.pagingData.items.any { it is SquareFollowFeed.UserFeed && it.user.userId == userId && it.user.isFollowed }
        userService.setFollowed(userId, isFollowed)
            .onEach {
                setState {
                    copy(pagingData = pagingData.withItems(pagingData.items.map {
                        if (it is SquareFollowFeed.UserFeed && it.user.userId == userId) it.copy(user = it.user.copy(isFollowed = !isFollowed)) else it
                    }))
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    override suspend fun fetchPage(state: SquareFollowState, param: PagingParam<SquareFollowFeed>): Flow<PagedResult<SquareFollowFeed>> =
        squareRepo.getFollowFeed(param, state.searchWords)

    override fun PagedResult<SquareFollowFeed>.toPagingResponse(): PagedResult<SquareFollowFeed> = this

    override fun SquareFollowState.withPagingData(pagingData: PagingData<SquareFollowFeed>) = copy(pagingData = pagingData)

    override fun SquareFollowState.withResponse(pagingData: PagingData<SquareFollowFeed>, response: PagedResult<SquareFollowFeed>) =
        copy(pagingData = pagingData)

    override fun SquareFollowState.getPagingData(): PagingData<SquareFollowFeed> = pagingData

    companion object : KoinViewModelFactory<SquareFollowVM, SquareFollowState>() {
        override fun create(context: ViewModelContext, koin: Koin): SquareFollowVM = SquareFollowVM(koin)
    }
}
