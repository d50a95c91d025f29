package router

import com.lantalin.data.entity.user.simple.SimpleUserInfo

/**
 * Opens an album's posts. The album posts page (album/posts, issue 13 ALBUM-POSTS) is not in the
 * app yet, so for now nothing opens.
 */
object PostsListRouter {
    fun toPostsList(albumId: String, iconList: List<String>, apkCount: Int, title: String, user: SimpleUserInfo) = Unit
}
