package app.reply

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import reply.PostsReplySecondaryItem
import reply.PostsReplyTopItemInfo

/** The replies being published: a top-level one and one under a top-level reply. */
data class CreateReplyState(
    val createTopReplyAsync: Async<PostsReplyTopItemInfo> = Uninitialized,
    val createSecondaryReplyAsync: Async<PostsReplySecondaryItem> = Uninitialized,
) : MavericksState {

    /** The top-level reply published last, or null. */
    val createdReply: PostsReplyTopItemInfo? get() = createTopReplyAsync()

    val secondaryReplyAsync: Async<PostsReplySecondaryItem> get() = createSecondaryReplyAsync
}
