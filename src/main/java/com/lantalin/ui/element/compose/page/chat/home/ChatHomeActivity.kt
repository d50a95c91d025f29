package com.lantalin.ui.element.compose.page.chat.home

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.lantalin.ui.element.traditional.R
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.holder.impl.chat.home.ChatHomeState
import com.lantalin.ui.holder.impl.chat.home.ChatHomeVm
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import com.lantalin.ui.holder.impl.chat.home.RevokeType

/** A chat: its messages, newest last, and the input that sends a text. Args: ChatHomeArgs under "mavericks:arg". */
class ChatHomeActivity : FragmentActivity() {

    /** What the page's controls ask the host for. */
    sealed interface Action {
        /** Asks whether the message may be revoked; [onRevokeType] gets the answer. */
        data class Revoke(val msgId: String, val onRevokeType: suspend (RevokeType) -> Unit) : Action
        data class Select(val msgId: String) : Action
        data object Album : Action
        data object Apk : Action
    }

    /** What the message items tell the host. */
    sealed interface Event {
        /** A long press on a message: [action] gets the message's revoke type. */
        data class ItemAction(val key: String, val action: suspend (RevokeType) -> Unit) : Event
        data class ShowImage(val uri: Uri) : Event
        data class Text(val text: String) : Event
        data class UploadRetry(val height: Int) : Event
        data class UploadProgress(val height: Int) : Event
    }

    /** What the card items tell the host. */
    sealed interface ChatHomeEvent {
        data class OpenApk(val msgId: String) : ChatHomeEvent
        data class ItemClick(val msgId: String, val onCanRevoke: suspend (RevokeType) -> Unit) : ChatHomeEvent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { ChatHomePage() } })
    }

    @Composable
    private fun ChatHomePage() {
        val vm: ChatHomeVm = mavericksActivityViewModel()
        val messages by vm.collectAsState { it.pagingData.items }
        val nick by vm.collectAsState(ChatHomeState::chatUserNick)
        LaunchedEffect(vm) {
            vm.refreshEvents.collect { vm.reload() }
        }
        LaunchedEffect(vm) { vm.reload() }
        var input by remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize()) {
            Text(nick.ifEmpty { vm.args.title }, Modifier.padding(16.dp))
            LazyColumn(Modifier.weight(1f).fillMaxWidth().testTag("chat_messages")) {
                items(messages, key = { it.clientMsgId }) { message ->
                    Text(message.label(), Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                TextField(input, { input = it }, Modifier.weight(1f).testTag("chat_input"))
                Button(
                    onClick = { vm.sendTextMessage(input); input = "" },
                    modifier = Modifier.testTag("chat_send"),
                ) { Text(getString(R.string.string_chat_home_send)) }
            }
        }
    }

    private fun ChatMessage.label(): String = when (this) {
        is ChatMessage.TextMessage -> text
        is ChatMessage.RevokeMessage -> nick
        else -> ""
    }
}
