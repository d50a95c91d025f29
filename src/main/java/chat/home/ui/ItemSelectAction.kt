/*
 * A no-argument click callback that asks the screen to show one uploaded image by sending a
 * ShowImage event with that image's uri.
 */
package chat.home.ui

import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import im.model.ImageUploadInfo

internal class ItemSelectAction (private val onEvent: (ChatHomeActivity.Event) -> Unit,
                                 private val image: ImageUploadInfo): () -> Unit {
    override fun invoke() {
        onEvent(ChatHomeActivity.Event.ShowImage(image.uri))
    }

}
