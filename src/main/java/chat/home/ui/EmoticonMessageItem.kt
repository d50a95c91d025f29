/*
 * Draws a received emoticon at 80 dp. Below it, an "add to my emoticons" row appears while the
 * item's popup state asks for one. A tap goes to EmoticonClickAction, which gets this item's
 * scope, page callback, message and popup state. This composable reads that same state back and
 * closes it through the popup's onDismiss.
 */
package chat.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.RemoteEmoticonMessage
import widget.OssImage

/**
 * An emoticon in the chat. A tap opens its menu (EmoticonClickAction), whose emoticon entry hands
 * the image to [onAddEmoticon] ("add to my emoticons") and closes the menu.
 */
@Composable
fun EmoticonMessageItem(
    message: RemoteEmoticonMessage,
    onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    onAddEmoticon: (OssImageInfo) -> Unit,
    modifier: Modifier,
) {
    // Tied to this item, so work started from a tap outlives a recomposition and is cancelled when
    // the item leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the popup of this item only, and null means closed; it survives recomposition but is
    // lost when the item leaves composition.
    val state = remember { mutableStateOf<ItemUiState?>(null) }
    // The message's path fills both the key and the path, and the image info is rebuilt on each
    // recomposition.
    val image = OssImageInfo(message.path, message.path, message.width, message.height, OssSource.Aws)
    Column(modifier) {
        OssImage(
            image, ImageLoadLevel.Level2,
            Modifier.size(80.dp).testTag("chat_emoticon_message").clickable(onClick = EmoticonClickAction(scope, onEvent, message, state)),
            ContentScale.Fit,
        )
        val item = state.itemState
        // The row shows only when a popup exists and was built with its emoticon entry; any other
        // popup adds nothing here.
        if (item != null && item.emoticon) {
            // Hands the image over first, then closes the popup with the callback it was built
            // with.
            Row(Modifier.clickable { onAddEmoticon(image); item.onDismiss() }) {
                Image(painterResource(R.drawable.ic_chat_home_popup_emoticon), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(stringResource(R.string.string_chat_home_popup_emoticon))
            }
        }
    }
}
