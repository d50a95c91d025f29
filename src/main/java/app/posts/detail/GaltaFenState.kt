package app.posts.detail

import app.model.PostsDetail
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** A post's detail page: the post and the requests made on it. */
data class GaltaFenState(
    val galtaFen: Async<PostsDetail> = Uninitialized,
    val hideRequest: Async<Unit> = Uninitialized,
    val topApkCommunityRequest: Async<Unit> = Uninitialized,
    val topApkDetailRequest: Async<Unit> = Uninitialized,
    val topSquareRequest: Async<Unit> = Uninitialized,
    val topTopicRequest: Async<Unit> = Uninitialized,
    val deleteRequest: Async<Unit> = Uninitialized,
) : MavericksState {

    /** The loaded post, or null. */
    fun postsInfo(): PostsDetail? = galtaFen()
}
