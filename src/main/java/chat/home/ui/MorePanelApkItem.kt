/*
 * Draws the APK cell of a lazy grid by passing the APK drawable and string resources to
 * MorePanelItem; a tap sends ChatHomeActivity.Action.Apk to the constructor's callback.
 */
package chat.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R

class MorePanelApkItem(
    private val onClick: (ChatHomeActivity.Action) -> Unit,
) {
    /**
     * Can only be called inside a lazy grid item, because it extends LazyGridItemScope.
     */
    @Composable
    fun LazyGridItemScope.ItemContent(
    ) {
        MorePanelItem(
            image = R.drawable.ic_chat_home_more_apk,
            text = R.string.string_chat_home_more_apk,
            onClick = {
                onClick(ChatHomeActivity.Action.Apk)
            }
        )
    }
}
