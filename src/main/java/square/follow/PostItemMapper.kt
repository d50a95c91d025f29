package square.follow

import app.common.mapper.BaseMapper
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.data.network.entity.posts.RespPostsItemInfo

/** A posts entry of a list as the server sends it → the post it names. */
object PostItemMapper : BaseMapper<RespPostsItemInfo, SquareItem.Posts.PostsInfo>() {
    override fun RespPostsItemInfo.toModel() = SquareItem.Posts.PostsInfo(id, content.orEmpty(), nickname.orEmpty(), avatar.orEmpty(), time)
}
