/*
 * Turns a comment converter into a plain function from a network comment item to a posts comment
 * item; each call hands off to convert.
 */
package app.repository

import com.lantalin.data.network.entity.posts.RespPostsCommentItemInfo
import postconverter.CommentConverter
import posts.PostsCommentItem

internal class ConvertCommentFunction(
    private val converter: CommentConverter
) : (RespPostsCommentItemInfo) -> PostsCommentItem {

    override fun invoke(p0: RespPostsCommentItemInfo): PostsCommentItem {
        return converter.convert(p0)
    }
}
