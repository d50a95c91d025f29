package app.square.api

import paging.PagedResult
import paging.PagingParam

import reply.PostsReplySecondaryItem
import reply.PostsReplyTopItemInfo

import media.ImageInfo

import kotlinx.coroutines.flow.Flow

/**
 * publishPost returns a top-level reply item and publishReply returns a secondary one; loadReplies
 * pages the secondary replies under one topReplyId of a post.
 */
interface SquareApi {
    /**
     * 删除回复
     */
    fun deleteReply(replyId: String): Flow<Unit>

    /**
     * 发表评论
     * @param postsId 动态ID
     */
    fun publishPost(
        postsId: String,
        content: String,
        apkId: String?,
        imageInfo: ImageInfo?
    ): Flow<PostsReplyTopItemInfo>


    /**
     * 回复动态
     */
    fun publishReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<PostsReplySecondaryItem>

    /**
     * 加载帖子评论
     * @param postsId 动态ID
     * @param topReplyId 顶级回复ID
     */
    fun loadReplies(
        postsId: String,
        topReplyId: String,
        param: PagingParam<PostsReplySecondaryItem>
    ): Flow<PagedResult<PostsReplySecondaryItem>>

    /** Pages the top-level replies of a post, newest first. */
    fun loadTopReplies(postsId: String, param: PagingParam<PostsReplyTopItemInfo>): Flow<PagedResult<PostsReplyTopItemInfo>>

    /** Pins ([isTop]) or unpins a top-level reply. */
    fun topReply(replyId: String, isTop: Boolean): Flow<Unit>
}
