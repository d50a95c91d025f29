/*
 * Checks revoking in a private chat and a group manager's revoke permission. The first test types
 * and sends a text, waits until both the peer's history and the screen show it, and long-presses
 * the row with hand-made touch events. It then picks "撤回" and waits for the server status and the
 * screen to agree. A revoke made by the peer must replace that peer's row here. The second test
 * edits the backend's group so the signed-in user manages it, and reads the permission the app
 * derives.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageRevokeReq
import androidx.compose.ui.text.AnnotatedString
import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import im.model.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** CHAT-HOME revoke: a long press on my own new text offers 撤回; the message is revoked, also at the peer, and a peer's revoke shows here; a group's manager may revoke others' messages. */
@RunWith(RobolectricTestRunner::class)
class ChatRevokeTest : AppTest() {

    @Test
    fun aLongPressedOwnTextIsRevoked() = with(ChatScreen()) {
        val chat = this
        // The first node with a SetText action is the input field, and the action writes the text
        // without a keyboard.
        chat.awaitNode { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("oops"))
        chat.click("发送")
        // A lambda rather than a value, so each wait asks the peer's server afresh instead of
        // reusing a stale list.
        val history = { chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list }
        // Both conditions must hold together, so the long press below finds a row that is already
        // stored on the server.
        chat.awaitNode { history().any { m -> m.content.text == "oops" } && it.text() == "oops" }
        Thread.sleep(300)
        // The sleep lets work off the main thread finish, and the idle then runs whatever it
        // posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Press and hold the row past the long-press timeout.
        val center = chat.awaitNode { it.text() == "oops" }.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        chat.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        // Forty steps of 25 ms advance about 1000 ms of looper time and of wall time between down
        // and up, well past the long-press timeout.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) }
        // The up event reuses the down time, so both events form one gesture rather than two taps.
        chat.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
        chat.click("撤回")

        // The wait needs the server's REVOKED status and also no node still reading "oops", so a
        // row that lingers on screen keeps it waiting.
        chat.awaitNode { history().any { m -> m.content.text == "oops" && m.status == MessageStatus.REVOKED } && chat.nodes().none { n -> n.text() == "oops" } }
        assertEquals(MessageStatus.REVOKED, history().single { it.content.text == "oops" }.status)

        // The peer revokes its own message: here its row turns into the peer's revoke row.
        val peerNodes = { nodes().count { it.text() == "Peer" } }
        val before = peerNodes()
        // The peer revokes by the id of its own message, which is the history text ChatScreen sent
        // on setup.
        peer.authorized().message().revoke(MessageRevokeReq(sessionId, history().single { it.content.text == "hello from peer" }.msgId))
        // The predicate ignores the node, so awaitNode returns the first node once the count is
        // up, and it serves only as a wait.
        awaitNode { _ -> peerNodes() == before + 1 }
        assertEquals(emptyList<SemanticsNode>(), nodes().filter { it.text() == "hello from peer" })
        chat.close()
    }

    @Test
    fun aGroupManagersChatPermissionAllowsTheRevoke() {
        // A fresh id keeps this user apart from other tests' users on the shared backend.
        val me = "manager-${UUID.randomUUID()}".also { backend.users.add(it, "Manager"); signInAs(it) }
        val groups = GlobalContext.get().get<GroupService>()
        // createImGroup's flow is expected to emit exactly one group; single() throws on none or
        // more.
        val created = runBlocking(Dispatchers.IO) { groups.createImGroup(1).single() }
        // Another user created the group; I am one of its managers.
        backend.groupChats.group(created.groupId)!!.apply { members.clear(); members += listOf("owner-$me", me); managers += me }
        val permission = runBlocking(Dispatchers.IO) { groups.loadChatPermission(created.customId, me).single() }
        // Both the text permission and the revoke permission must come out true for a manager.
        assertTrue(permission.text() && permission.canRevoke())
    }
}
