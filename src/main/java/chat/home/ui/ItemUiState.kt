package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import com.lantalin.ui.holder.impl.chat.home.RevokeType

/**
 * The long-press popup of one message: which message, whether it may be revoked, which extra
 * entries it offers (emoticon, image, text) and what closes it.
 */
class ItemUiState(
    val message: ChatMessage,
    val revokeType: RevokeType?,
    val emoticon: Boolean,
    val image: Boolean,
    val text: Boolean,
    val onDismiss: () -> Unit,
) {
    /** Builds the popup state of [message]; [onAction] is the page callback the item was given. */
    class ItemBuilder<T>(
        private val message: ChatMessage,
        private val onAction: (T) -> Unit,
        private val onDismiss: () -> Unit,
    ) {
        private var revokeType: RevokeType? = null
        private var emoticon = false
        private var image = false
        private var text = false

        fun withRevokeType(type: RevokeType) = apply { revokeType = type }

        fun withEmoticon() = apply { emoticon = true }

        fun withImage() = apply { image = true }

        fun withText() = apply { text = true }

        fun build() = ItemUiState(message, revokeType, emoticon, image, text, onDismiss)
    }
}
