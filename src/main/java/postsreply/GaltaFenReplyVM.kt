package postsreply

import app.paging.BasePagingVM
import app.square.api.SquareApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam
import reply.PostsReplySecondaryItem
import reply.ReplyInfo
import shield.ShieldListener

/** The top-level replies of a post: paged, with pin, delete and hiding an author's replies. */
class GaltaFenReplyVM(koin: Koin, postsId: String) :
    BasePagingVM<GaltaFenReplyState, ReplyInfo>(GaltaFenReplyState(postsId)), ShieldListener {

    private val replyRepository: SquareApi by koin.inject()

    override suspend fun fetchPage(state: GaltaFenReplyState, param: PagingParam<ReplyInfo>): Flow<PagedResult<ReplyInfo>> =
        replyRepository.loadTopReplies(state.postsId, param)

    override fun GaltaFenReplyState.getPagingData(): PagingData<ReplyInfo> = paging

    override fun GaltaFenReplyState.withPagingData(pagingData: PagingData<ReplyInfo>) = copy(paging = pagingData)

    /** The head of the list shows the reader's avatar; the stand-in account has none. */
    fun topInfo(): String = ""

    /** Puts a reply just published at the top of the list, once. */
    fun addReply(info: ReplyInfo?) {
        if (info == null) return
        setState { copy(paging = paging.withItems(listOf(info) + paging.items.filter { it.id != info.id })) }
    }

    /** Counts a reply just published under its top-level reply. */
    fun addSecondaryReply(item: PostsReplySecondaryItem) = setState {
        copy(paging = paging.withItems(paging.items.map { if (it.id == item.topReplyId) it.copy(replyCount = it.replyCount + 1) else it }))
    }

    /** Replaces the list's copy of [info] (same id). */
    fun updateReply(info: ReplyInfo) = setState {
        copy(paging = paging.withItems(paging.items.map { if (it.id == info.id) info else it }))
    }

    fun findReply(replyId: String): ReplyInfo? = withState(this) { it.paging.items.firstOrNull { reply -> reply.id == replyId } }

    /** Pins ([isTop]) or unpins a reply; the list shows it once the server agrees. */
    fun topReply(replyId: String, isTop: Boolean) {
        loadData(GaltaFenReplyState::switchLoadingStatus, { copy(switchLoadingStatus = it) }) {
            val reply = paging.items.firstOrNull { it.id == replyId } ?: return@loadData null
            replyRepository.topReply(replyId, isTop).map { reply.copy(isTop = isTop) }
        }
    }

    fun deleteReply(replyId: String) {
        loadData(GaltaFenReplyState::retry, { copy(retry = it) }, successMapper = {
            copy(paging = paging.withItems(paging.items.filter { it.id != replyId }))
        }) { replyRepository.deleteReply(replyId) }
    }

    /** Hides every reply by the author of [replyId] from this list. */
    override fun shield(replyId: String) {
        loadData(GaltaFenReplyState::retryAll, { copy(retryAll = it) }, successMapper = {
            val author = paging.items.firstOrNull { it.id == replyId }?.user?.userId
            copy(paging = paging.withItems(paging.items.filter { it.user.userId != author }))
        }) { flowOf(Unit) }
    }

    companion object : KoinViewModelFactory<GaltaFenReplyVM, GaltaFenReplyState>() {
        override fun create(context: ViewModelContext, koin: Koin): GaltaFenReplyVM =
            GaltaFenReplyVM(koin, context.args<String>())
    }
}
