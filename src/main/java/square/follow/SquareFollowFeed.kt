package square.follow

import com.lantalin.data.entity.square.SquareItem
import list.ListItem

/** An entry of the square's follow list: a followed user (with a post of theirs), a post, or nothing shown. */
sealed class SquareFollowFeed : ListItem {

    /** The user's id, the post's id, or empty for [Empty]. */
    override val uniqueId: String
        get() = when (this) {
            is UserFeed -> user.userId
            is PostsFeed -> posts.id
            Empty -> ""
        }

    override val last: String get() = uniqueId

    data class UserFeed(val user: SquareFollowUser, val posts: SquareItem.Posts.PostsInfo?) : SquareFollowFeed()

    data class PostsFeed(val posts: SquareItem.Posts.PostsInfo) : SquareFollowFeed()

    object Empty : SquareFollowFeed()
}
