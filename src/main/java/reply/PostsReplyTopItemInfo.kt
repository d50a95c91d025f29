/*
 * Holds a top-level reply with its author, optional image and app card; unless told otherwise, its
 * permission lets the reader report it.
 */
package reply

import com.lantalin.data.entity.media.OssImageInfo
import list.ListItem

/** A top-level reply to a post. */
data class PostsReplyTopItemInfo(
    val id: String,
    val content: String,
    val user: User,
    val time: Long = 0,
    val image: OssImageInfo? = null,
    val apk: Apk? = null,
    val isTop: Boolean = false,
    val replyCount: Int = 0,
    val permission: ReplyPermission = ReplyPermission(reportReply = true),
) : ListItem {
    /**
     * The id doubles as the list key and, through last, as the paging cursor.
     */
    override val uniqueId: String get() = id
    override val last: String get() = id

    data class User(val userId: String, val nickname: String, val avatar: String)

    data class Apk(val apkId: String, val name: String)
}
