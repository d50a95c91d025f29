/*
 * Sends and reads a post's replies on two levels. Top-level replies are published through ReplyApi
 * but listed through PostsApi and pinned through ToppingService. Replies under them go through
 * ReplyApi alone. Each server answer is mapped to the app's reply models, with absent text filled
 * in as empty strings.
 */
package app.repository

import api.PostsApi
import api.ReplyApi
import api.ToppingService
import app.square.api.SquareApi
import com.lantalin.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import com.lantalin.data.network.entity.detail.posts.RespPostsReplyTopInfo
import com.lantalin.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import com.lantalin.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import com.lantalin.data.network.entity.req.ReqTopPostsParam
import kotlinx.coroutines.flow.Flow
import media.ImageInfo
import org.koin.core.Koin
import ossmapper.OssImageMapper
import paging.PageParam
import paging.PagedResult
import paging.PagingParam
import reply.PostsReplySecondaryItem
import reply.PostsReplyTopItemInfo

/** A post's replies over [ReplyApi]: publish, list the replies under one, delete. */
class ReplyRepositoryImpl(koin: Koin) : BaseRepository(koin), SquareApi {

    private val api: ReplyApi by koin.inject()
    private val postsApi: PostsApi by koin.inject()
    private val toppingService: ToppingService by koin.inject()

    /**
     * The flow emits Unit once the deletion call succeeds.
     */
    override fun deleteReply(replyId: String): Flow<Unit> = actionFlow { api.deleteReply(replyId) }

    /**
     * The answer for a new top-level reply goes through toTopItem, as the listed top-level replies
     * do.
     */
    override fun publishPost(postsId: String, content: String, apkId: String?, imageInfo: ImageInfo?): Flow<PostsReplyTopItemInfo> =
        requestFlow(::toTopItem) { api.commitComment(ReqCreateTopReplyParam(postsId, content, apkId, imageInfo)) }

    /**
     * The new reply is tagged with the topReplyId passed in, not one read from the answer;
     * toReplyId and toUserId are sent as given, nulls included.
     */
    override fun publishReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<PostsReplySecondaryItem> =
        requestFlow({ it: RespPostsReplySecondaryInfo -> toSecondaryItem(it, topReplyId) }) {
            api.commitReply(ReqCreateSecondaryReplyParam(postsId, content, topReplyId, toReplyId, toUserId))
        }

    /**
     * Every item on each page gets the same topReplyId, so the items stay tied to the thread that
     * was asked for.
     */
    override fun loadReplies(
        postsId: String,
        topReplyId: String,
        param: PagingParam<PostsReplySecondaryItem>
    ): Flow<PagedResult<PostsReplySecondaryItem>> =
        requestPaging(param, { it: RespPostsReplySecondaryInfo -> toSecondaryItem(it, topReplyId) }) { page: PageParam -> api.getReplyPageList(page, postsId, topReplyId) }

    /**
     * Top-level replies come newest first, because the sort value is fixed.
     */
    override fun loadTopReplies(postsId: String, param: PagingParam<PostsReplyTopItemInfo>): Flow<PagedResult<PostsReplyTopItemInfo>> =
        requestPaging(param, ::toTopItem) { page: PageParam -> postsApi.getCommentPageList(page, postsId, SORT_NEWEST) }

    override fun topReply(replyId: String, isTop: Boolean): Flow<Unit> =
        actionFlow { toppingService.toppingComment(ReqTopPostsParam(replyId, isTop)) }

    /**
     * The reply's image and app are kept only when the answer includes them.
     */
    private fun toTopItem(info: RespPostsReplyTopInfo) = PostsReplyTopItemInfo(
        id = info.id,
        content = info.content.orEmpty(),
        user = PostsReplyTopItemInfo.User(info.uid.orEmpty(), info.nickname.orEmpty(), info.avatar.orEmpty()),
        time = info.time,
        image = info.image?.let(OssImageMapper::map),
        apk = info.apk?.let { PostsReplyTopItemInfo.Apk(it.id, it.name.orEmpty()) },
        isTop = info.isTop,
        replyCount = info.replyCount,
    )

    private fun toSecondaryItem(info: RespPostsReplySecondaryInfo, topReplyId: String) =
        PostsReplySecondaryItem(info.id, info.content.orEmpty(), info.nickname.orEmpty(), topReplyId)

    private companion object {
        // The sort value sent with every page of top-level replies.
        const val SORT_NEWEST = "new"
    }
}
