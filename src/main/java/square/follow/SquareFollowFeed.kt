package square.follow

import com.lantalin.data.entity.square.SquareItem

/** An entry of the square's follow list: a followed user (with a post of theirs), a post, or nothing shown. */
sealed class SquareFollowFeed {

    data class UserFeed(val user: SquareFollowUser, val posts: SquareItem.Posts.PostsInfo?) : SquareFollowFeed()

    data class PostsFeed(val posts: SquareItem.Posts.PostsInfo) : SquareFollowFeed()

    object Empty : SquareFollowFeed()
}
