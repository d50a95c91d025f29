/*
 * Turns a shared album's fields into album detail args.
 */
package router

import navigation.AlbumDetailRouter
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs

/** Opens an album shared in a chat. */
object AlbumRouter {
    fun openAlbum(albumId: String, ownerId: String, title: String, cover: String?, source: String?) {
        // A null cover yields an empty image list, otherwise a single-entry one.
        AlbumDetailRouter.open(AlbumDetailArgs(albumId, arrayListOf<String>().apply { cover?.let(::add) }, 0, title, source))
    }
}
