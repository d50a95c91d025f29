/*
 * Message provider that always yields null, so ImageActionLauncher and ImageSelectAction send
 * nothing.
 */
package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatMessage

object NullItemProvider : () -> ChatMessage? {
    override fun invoke(): ChatMessage? {
        return null
    }
}
