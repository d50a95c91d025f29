/*
 * Turns a follow response item into a user feed, a posts feed or Empty, after converting both
 * nested parts.
 */
package square.follow

import com.lantalin.data.network.entity.square.follow.RespSquareFollowItem
import app.common.mapper.BaseMapper
import square.follow.SquareFollowFeed
import square.follow.PostItemMapper

object SquareFollowItemMapper : BaseMapper<RespSquareFollowItem, SquareFollowFeed>() {


    override fun RespSquareFollowItem.toModel(): SquareFollowFeed {
        val user = SquareFollowUserMapper.convert(userInfo)
        val posts = PostItemMapper.convert(postsInfo)

        // type 1 is a user entry, type 2 a posts entry
        return if (type == 1 && user != null) {

            SquareFollowFeed.UserFeed(user, posts)

        } else if (type == 2 && posts != null) {

            SquareFollowFeed.PostsFeed(posts)

        } else {

            // For example, type 1 with a null user, type 2 with null posts, or any other type all
            // give Empty.
            SquareFollowFeed.Empty
        }
    }


}
