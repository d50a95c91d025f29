package secondaryreply

import app.paging.BaseViewModel
import app.square.api.SquareApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.flowOf
import org.koin.core.Koin
import paging.PagingParam
import paging.PagingData
import reply.PostsReplySecondaryItem
import reply.ReplyInfo
import shield.ShieldListener

/** The replies under one top-level reply, as its list dialog shows them. */
class SecondaryReplyListVM(koin: Koin) : BaseViewModel<SecondaryReplyListState>(SecondaryReplyListState()), ShieldListener {

    private val replyRepository: SquareApi by koin.inject()

    /** Loads the first page of the replies under [replyId] and asks for that reply's copy in the list. */
    fun load(postsId: String, replyId: String) {
        setState { SecondaryReplyListState(postsId = postsId, replyId = replyId) }
        loadPage()
        loadData(SecondaryReplyListState::fetchReplyById, { copy(fetchReplyById = it) }) { flowOf(replyId) }
    }

    /** Loads the page after the last one shown, adding the replies not shown yet. */
    fun loadMore() = loadPage()

    private fun loadPage() {
        loadData(SecondaryReplyListState::loadAsync, { copy(loadAsync = it) }, successMapper = { result ->
            copy(replies = (replies + result.items.orEmpty()).distinctBy { it.id }, page = page + 1, hasNext = result.hasNext == true)
        }) {
            replyRepository.loadReplies(postsId, replyId, PagingParam(page, PagingData.DEFAULT_PAGE_SIZE, replies, null))
        }
    }

    /** Takes [info], the main list's copy of the reply [replyId], as the head of the list. */
    fun syncReply(replyId: String, info: ReplyInfo?) = setState {
        if (replyId == this.replyId) copy(topReply = info) else this
    }

    /** Adds a reply just published, when it belongs under the reply shown. */
    fun addReply(item: PostsReplySecondaryItem) = setState {
        if (item.topReplyId == replyId) copy(replies = replies + item) else this
    }

    fun deleteReply(replyId: String) {
        loadData(SecondaryReplyListState::retry, { copy(retry = it) }, successMapper = {
            copy(replies = replies.filter { it.id != replyId })
        }) { replyRepository.deleteReply(replyId) }
    }

    /** Hides the reply [replyId] from this list. */
    override fun shield(replyId: String) = setState { copy(replies = replies.filter { it.id != replyId }) }

    companion object : KoinViewModelFactory<SecondaryReplyListVM, SecondaryReplyListState>() {
        override fun create(context: ViewModelContext, koin: Koin): SecondaryReplyListVM = SecondaryReplyListVM(koin)
    }
}
