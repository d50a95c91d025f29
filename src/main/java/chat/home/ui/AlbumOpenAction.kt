/*
 * Zero-argument function that opens the shared album via AlbumRouter with albumInfo's id, owner,
 * title and cover, plus null as the last argument.
 */
package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import router.AlbumRouter

class AlbumOpenAction(private val message: ChatMessage.AlbumShareMessage) : () -> Unit {
    override fun invoke() {
        val albumInfo = message.albumInfo
        AlbumRouter.openAlbum(
            albumInfo.albumId,
            albumInfo.ownerId,
            albumInfo.title,
            albumInfo.cover,
            null
        )
    }

}
