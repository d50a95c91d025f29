package app.posts

import app.model.PostsDetail
import kotlinx.coroutines.flow.Flow

/** A post's detail and what its page does with it. */
interface PostsService {

    fun getGaltaFen(postsId: String, isVerify: Boolean): Flow<PostsDetail>

    fun isCollected(postsId: String): Flow<Boolean>

    fun isFollowed(postsId: String): Flow<Boolean>

    /** Likes the post, or takes the like back; emits whether it is liked now. */
    fun toggleLike(postsId: String): Flow<Boolean>

    /** Hides the post when [isHidden] is false, shows it again when true. */
    fun getCurPostsHidden(postsId: String, isHidden: Boolean): Flow<Unit>

    fun deleteAllPosts(postsId: String): Flow<Unit>

    fun deleteCurPosts(postsId: String): Flow<Unit>
}
