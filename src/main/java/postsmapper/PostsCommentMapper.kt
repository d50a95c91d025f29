/*
 * Maps a network comment into a NoteItem with its ids, text, the post's text and time; null texts
 * become empty strings.
 */
package postsmapper

import app.content.NoteItem
import com.lantalin.data.network.entity.posts.RespPostsCommentItemInfo
import mapper.BaseMapper

object PostsCommentMapper : BaseMapper<RespPostsCommentItemInfo, NoteItem>() {
    override fun convert(input: RespPostsCommentItemInfo): NoteItem = with(input) {
        NoteItem(id, postsId, content.orEmpty(), postsContent.orEmpty(), time)
    }
}
