/*
 * Opens the album page by hosting AlbumDetailFragment in FragmentHostActivity with the given
 * arguments.
 */
package navigation

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.album.AlbumDetailFragment
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs

/** Opens an album's page. */
object AlbumDetailRouter {
    fun open(args: AlbumDetailArgs) {
        FragmentHostActivity.start(AlbumDetailFragment::class.java, args)
    }
}
