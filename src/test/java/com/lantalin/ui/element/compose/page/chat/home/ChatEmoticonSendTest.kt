package com.lantalin.ui.element.compose.page.chat.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import app.media.search.MediaSearchApi
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import im.ImMessageCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CHAT-HOME emoticon: the emoticon button opens the user's emoticons; a tap on one sends it to the peer. */
@RunWith(RobolectricTestRunner::class)
class ChatEmoticonSendTest : AppTest() {

    @Test
    fun aPickedEmoticonIsSentAndShown() {
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<MediaSearchApi>().toImageResult(OssImageInfo("smile", "emoticon/smile.png", 32, 24, OssSource.Aws)).single()
        }
        val chat = ChatScreen()
        fun tap(tag: String) = chat.awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        tap("chat_emoticon")
        tap("chat_emoticon_item")
        chat.awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_emoticon_message" }

        val deadline = System.currentTimeMillis() + 10_000
        fun sent() = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
            .mapNotNull { ImMessageCodec.parseEmoticon(it.content.text) }
        while (sent().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val emoticon = sent().single()
        assertEquals(listOf("emoticon/smile.png", "32x24"), listOf(emoticon.path, "${emoticon.width}x${emoticon.height}"))
        chat.close()
    }
}
