package posts

import com.lantalin.data.entity.media.OssVideoInfo
import kotlinx.coroutines.flow.Flow
import media.ContactBox
import model.AlbumPostsListInfo
import paging.PagedResult
import paging.PagingParam

/** An album's posts: listed, written and liked; and a new post of the user's own. */
interface PostsRepository {
    fun getAlbumPosts(albumId: String, param: PagingParam<AlbumPostsListInfo>): Flow<PagedResult<AlbumPostsListInfo>>

    /** Posts [content] with [images] to the album; emits the new post. */
    fun createPosts(albumId: String, content: String, images: List<ContactBox>): Flow<AlbumPostsListInfo>

    /** Writes a new post with [content] and [images] under the topics keyed [topics], to the group [groupId] if one is given, with its uploaded [video] if it has one; emits its id. */
    fun createPost(
        content: String,
        topics: List<String> = emptyList(),
        images: List<ContactBox> = emptyList(),
        groupId: String? = null,
        video: OssVideoInfo? = null,
    ): Flow<String>

    /** Likes the post, or takes the like back when [isLiked] (the state before the tap). */
    fun likePosts(postsId: String, isLiked: Boolean, isPosts: Boolean): Flow<Unit>
}
