package app.repository

import api.ReplyApi
import app.square.api.SquareApi
import com.lantalin.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import com.lantalin.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import com.lantalin.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import kotlinx.coroutines.flow.Flow
import media.ImageInfo
import org.koin.core.Koin
import paging.PageParam
import paging.PagedResult
import paging.PagingParam
import reply.PostsReplySecondaryItem
import reply.PostsReplyTopItemInfo

/** A post's replies over [ReplyApi]: publish, list the replies under one, delete. */
class ReplyRepositoryImpl(koin: Koin) : BaseRepository(koin), SquareApi {

    private val api: ReplyApi by koin.inject()

    override fun deleteReply(replyId: String): Flow<Unit> = actionFlow { api.deleteReply(replyId) }

    override fun publishPost(postsId: String, content: String, apkId: String?, imageInfo: ImageInfo?): Flow<PostsReplyTopItemInfo> =
        requestFlow({ PostsReplyTopItemInfo() }) { api.commitComment(ReqCreateTopReplyParam(postsId, content, apkId, imageInfo)) }

    override fun publishReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<PostsReplySecondaryItem> =
        requestFlow({ PostsReplySecondaryItem() }) {
            api.commitReply(ReqCreateSecondaryReplyParam(postsId, content, topReplyId, toReplyId, toUserId))
        }

    override fun loadReplies(
        postsId: String,
        topReplyId: String,
        param: PagingParam<PostsReplySecondaryItem>
    ): Flow<PagedResult<PostsReplySecondaryItem>> =
        requestPaging(param, { _: RespPostsReplySecondaryInfo -> PostsReplySecondaryItem() }) { page: PageParam -> api.getReplyPageList(page, postsId, topReplyId) }
}
