/*
 * Zero-argument function that sends onAction a Select action for the message the provider
 * currently returns.
 */
package chat.home.ui

import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity.Action
import com.lantalin.ui.holder.impl.chat.home.ChatMessage

class ImageSelectAction(
    private val messageProvider: () -> ChatMessage?,
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        val message = messageProvider()
        // Nothing is sent when the message is null, as with NullItemProvider, or when its
        // clientMsgId is null.
        if (message != null) {
            val clientMsgId = message.clientMsgId
            if (clientMsgId != null) {
                onAction(Action.Select(clientMsgId))
            }
        }
    }

}
