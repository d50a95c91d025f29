package squareconverters

import app.square.model.SquareItem2
import com.lantalin.data.entity.square.SquareItem
import mapper.BaseMapper

/**
 * SquareItem2 (响应层) -> SquareItem (业务层). Every kind of square item is a post under its
 * squareId, with its post's text and author; SquareItem has no course, group or album rows, so all
 * four come out as normal posts (a course row has no post part).
 */
object SquareItemMapper : BaseMapper<SquareItem2, SquareItem>() {

    override fun convert(input: SquareItem2): SquareItem {
        val (id, posts) = when (input) {
            is SquareItem2.NormalPosts -> input.squareId to input.postsInfo
            is SquareItem2.CoursePosts -> input.squareId to null
            is SquareItem2.GroupPosts -> input.squareId to input.postsInfo
            is SquareItem2.AlbumPosts -> input.squareId to input.postsInfo
        }
        return SquareItem.Posts.Normal(
            SquareItem.Posts.PostsInfo(id, posts?.content.orEmpty(), posts?.nickname.orEmpty(), posts?.avatar.orEmpty())
        )
    }
}
