package postsreply

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import reply.ReplyInfo

/**
 * A post's replies: the list, and the requests made on one reply (pin: [switchLoadingStatus];
 * delete: [retry]; hiding an author's replies: [retryAll]).
 */
data class GaltaFenReplyState(
    val postsId: String,
    val paging: PagingData<ReplyInfo> = PagingData(),
    val switchLoadingStatus: Async<ReplyInfo> = Uninitialized,
    val retry: Async<Unit> = Uninitialized,
    val retryAll: Async<Unit> = Uninitialized,
) : MavericksState {
    constructor(postsId: String) : this(postsId, PagingData())
}
