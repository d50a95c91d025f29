/*
 * Opens the album editor screen inside the generic fragment host activity.
 */
package router

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.create.album.CreateAlbumFragment
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs

/** Opens the album editor. */
object AlbumEditRouter {
    fun toEditAlbum(albumId: String) {
        // The album id reaches the editor as its args.
        FragmentHostActivity.start(CreateAlbumFragment::class.java, CreateAlbumArgs(albumId))
    }
}
