/*
 * A no-argument callback that sends a Text event carrying the fixed string given at construction.
 */
package chat.home.ui

import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity

internal class StringEventAction(
    private val onEvent: (ChatHomeActivity.Event) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        onEvent(ChatHomeActivity.Event.Text(text))
    }

}
