package com.lantalin.ui.element.compose.page.chat.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CHAT-HOME paging: a chat opens at its newest message, follows a new one, and loads older pages up the list. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest : AppTest() {

    /** Scrolls the list to the row of the peer's message [text]; false while that row isn't loaded. */
    private fun ChatScreen.scrollTo(text: String): Boolean {
        val key = peer.authorized().message().listMessages(sessionId, MessageListReq(QueryDirection.OLDEST, null, 50)).data.list.single { it.content.text == text }.clientMsgId!!
        val list = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_messages" }
        val index = list.config[SemanticsProperties.IndexForKey](key)
        if (index >= 0) list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        return index >= 0
    }

    @Test
    fun aLongHistoryOpensAtTheNewestFollowsANewOneAndLoadsOlderOnesUpTheList() = with(ChatScreen((1..25).map { "m$it" })) {
        // The screen opened on the newest row, m25, of the 20 loaded (m6..m25).
        peerSends(MessageContentText("m26"))
        awaitNode { it.text() == "m26" }
        assertTrue(!scrollTo("m5") && scrollTo("m6"))
        // The oldest loaded row reached, the page before it loads.
        awaitNode { _ -> scrollTo("m1") }
        awaitNode { it.text() == "m1" }
        close()
    }
}
