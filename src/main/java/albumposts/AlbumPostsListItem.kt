package albumposts

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import list.ListItem

/** A post of an album's post list: who wrote it, its text and images, and its likes. */
data class AlbumPostsListItem(
    val postsId: String,
    val user: SimpleUserInfo,
    val content: String,
    val images: List<String>,
    val isLiked: Boolean,
    val likeCount: Int,
    val createTime: Long,
) : ListItem {
    override val uniqueId: String get() = postsId
    override val last: String get() = postsId
}
