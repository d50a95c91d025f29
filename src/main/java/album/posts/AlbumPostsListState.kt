package album.posts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import model.AlbumPostsListInfo
import paging.PagingData

/** An album's post list, the last post written and the last like sent. */
data class AlbumPostsListState(
    val pagingData: PagingData<AlbumPostsListInfo> = PagingData(),
    val createState: Async<AlbumPostsListInfo> = Uninitialized,
    val changeLikeState: Async<Unit> = Uninitialized,
) : MavericksState
