/*
 * Opens an album's post list in the generic fragment host activity, packing the album's id, icons,
 * app count, title and owner into its args.
 */
package router

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.posts.album.list.AlbumPostsListFragment
import com.lantalin.ui.holder.impl.posts.list.album.AlbumPostsListArgs

/** Opens an album's post list. */
object PostsListRouter {
    fun toPostsList(albumId: String, iconList: List<String>, apkCount: Int, title: String, user: SimpleUserInfo) {
        FragmentHostActivity.start(AlbumPostsListFragment::class.java, AlbumPostsListArgs(albumId, iconList, apkCount, title, user))
    }
}
