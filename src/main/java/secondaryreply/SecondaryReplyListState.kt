package secondaryreply

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagedResult
import reply.PostsReplySecondaryItem
import reply.ReplyInfo

/**
 * The replies under one top-level reply ([replyId] of the post [postsId]): the loaded [replies],
 * the list's copy of that reply once [fetchReplyById] asked for it, and deletes ([retry]); [page] is the
 * last page loaded and [hasNext] whether more follow it.
 */
data class SecondaryReplyListState(
    val postsId: String = "",
    val replyId: String = "",
    val topReply: ReplyInfo? = null,
    val replies: List<PostsReplySecondaryItem> = emptyList(),
    val page: Int = 0,
    val hasNext: Boolean = false,
    val loadAsync: Async<PagedResult<PostsReplySecondaryItem>> = Uninitialized,
    val fetchReplyById: Async<String> = Uninitialized,
    val retry: Async<Unit> = Uninitialized,
) : MavericksState
