/*
 * A peer sends an emoticon, and the user adds it to their emoticons from its menu. The user then
 * opens the emoticon panel and taps the item, after which the peer's history must hold two
 * emoticon messages, the last with the same path and a 32x24 size. Nodes are found by test tag and
 * clicked through their OnClick semantics action. The class's own awaitUntil polls the main
 * looper.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import im.ImMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * CHAT-HOME emoticon: a received emoticon's menu adds it to the user's emoticons; the emoticon
 * button opens them, and a tap on one sends it to the peer.
 */
@RunWith(RobolectricTestRunner::class)
class ChatEmoticonSendTest : AppTest() {

    /**
     * Idles the main looper between checks. Past 10 s, the standard-library check() throws
     * IllegalStateException with "never:" followed by the description.
     */
    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aReceivedEmoticonIsAddedToMineAndSentBack() {
        val chat = ChatScreen()
        // Waits for one node that has both the tag and an OnClick action, then invokes that
        // action.
        fun tap(tag: String) = chat.awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        chat.peerSends(MessageContentCustom(ImMessageCodec.buildEmoticonContent("emoticon/smile.png", 32, 24)))

        tap("chat_emoticon_message")
        chat.click("添加到表情")
        // The backend's emoticon list must contain exactly this one path after the add.
        awaitUntil("the emoticon added") { backend.mediaSearch.emoticons().map { it.path } == listOf("emoticon/smile.png") }

        tap("chat_emoticon")
        tap("chat_emoticon_item")
        // Reads the peer's history, keeps the messages that mention emoticon, and parses them,
        // dropping any that don't parse.
        fun sentByMe() = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
            .filter { it.content.text?.contains("emoticon") == true }
            .mapNotNull { ImMessageCodec.parseEmoticon(it.content.text) }
        // Two entries are expected: the peer's original and the one sent back.
        awaitUntil("the emoticon sent") { sentByMe().size == 2 }
        assertEquals(listOf("emoticon/smile.png", "32x24"), sentByMe().last().let { listOf(it.path, "${it.width}x${it.height}") })
        chat.close()
    }
}
