package squareconverters

import app.square.model.SquareItem2
import com.lantalin.data.entity.square.SquareItem
import mapper.BaseMapper

/**
 * SquareItem2 (响应层) -> SquareItem (业务层). Every kind of square item is a post under its
 * squareId; SquareItem has no course, group or album rows, so all four come out as normal posts.
 */
object SquareItemMapper : BaseMapper<SquareItem2, SquareItem>() {

    override fun convert(input: SquareItem2): SquareItem {
        val id = when (input) {
            is SquareItem2.NormalPosts -> input.squareId
            is SquareItem2.CoursePosts -> input.squareId
            is SquareItem2.GroupPosts -> input.squareId
            is SquareItem2.AlbumPosts -> input.squareId
        }
        return SquareItem.Posts.Normal(SquareItem.Posts.PostsInfo(id = id))
    }
}
