package im

import android.os.Bundle
import app.AppTest
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import conversation.ConversationItem
import conversation.MessagePreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listeners.MessageListener2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.ConnectionState
import java.util.UUID

/**
 * The IM jobs through the app's ImManager against the SDK stand-in. The stand-in's server lives as
 * long as the process, so the user signs in once (the first test, by name) and each test talks to a new peer.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ImManagerImplTest : AppTest() {

    private val im get() = GlobalContext.get().get<ImManager>()

    @Before
    fun signIn() {
        // The IM settings are the manifest's meta-data in a build that has them.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("IM_PRODUCT_ID", "test-product")
            putString("IM_PRODUCT_KEY", "test-key")
            putString("IM_SERVER_URL", "inproc://im")
        }
        assertTrue(im.initIm())
        // The start's own sign-in of the device signs the chat in as the device's user; this test's user signs in after it.
        awaitTheDevicesSignIn()
        im.login(ME, "Me", "https://cdn.example/me.png")
        // The sign-in runs on the IM's own queue; each test starts once it is done.
        val deadline = System.currentTimeMillis() + 20_000
        while (!(im as ImManagerImpl).isLoggedIn() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /** Another user, signed in on a client of its own. */
    private fun peer(): Pair<String, CsdkClient> {
        val id = "peer-" + UUID.randomUUID()
        val client = CsdkClient()
        client.init(CsdkConfig("", "", ""))
        client.apis().auth().loginByRole(RoleLoginReq().apply { roleId = id; roleName = "Peer" })
        return id to client
    }

    private fun CsdkClient.say(to: String, text: String): Message =
        authorized().message().sendMessage(SessionSelectorPrivate(to), MessageSendReq(UUID.randomUUID().toString(), MessageContentText(text))).data!!

    private fun row(peerId: String, test: (ConversationItem) -> Boolean = { true }): ConversationItem {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            im.getConversationList().firstOrNull { it is ConversationItem.ConversationUserInfo && it.sysUserId == peerId && test(it) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no such conversation with $peerId")
    }

    @Test
    fun connectsAfterSignIn() = runBlocking<Unit> {
        // A second sign-in (a profile refresh) while the first is still under way waits for it, not the reverse too.
        im.login(ME, "Me", "https://cdn.example/me.png")
        withTimeout(10_000) { im.getConnectionStateFlow().first { it == ConnectionState.Connected } }
        im.ensureConnect()
        // Signed in: the IM answers session look-ups.
        val (peerId, _) = peer()
        assertEquals(true, im.findSession(SessionSelectorPrivate(peerId)) != null)
    }

    @Test
    fun messageShowsUnreadUntilMarkedRead() = runBlocking<Unit> {
        val (peerId, client) = peer()
        client.say(ME, "hello")
        client.say(ME, "are you there")
        val unread = row(peerId) { it.info.unread == 2 }
        assertEquals(MessagePreview.Text("are you there"), unread.info.lastMessage)
        im.markRead(unread.session().id())
        row(peerId) { it.info.unread == 0 }
    }

    @Test
    fun historyIsPagedBySequenceOldestFirst() {
        val (peerId, client) = peer()
        val sent = (1..5).map { client.say(ME, "m$it") }
        val sessionId = sent.first().sessionId
        val newest = im.listMessages2(sessionId, null, 3)
        assertEquals(listOf(3L, 4L, 5L), newest.map { it.sequence })
        assertEquals(listOf("m1", "m2"), im.listMessages2(sessionId, newest.first().msgId, 3).map { it.content.text })
        row(peerId)
    }

    @Test
    fun revokedOnlyByTheSenderAndListenersHear() = runBlocking<Unit> {
        val (peerId, client) = peer()
        val theirs = client.say(ME, "theirs")
        val heard = mutableListOf<Message>()
        im.addListener(object : MessageListener2 {
            override fun onMessages(messages: List<Message>) = Unit
            override fun onMessage(message: Message) {
                synchronized(heard) { heard += message }
            }
        })
        im.revokeMessage(theirs.sessionId, theirs.msgId)
        assertTrue(im.sendTextMessage(SessionSelectorPrivate(peerId), "mine", "client-1"))
        val mine = im.listMessages2(theirs.sessionId, null, 10).single { it.content.text == "mine" }
        im.revokeMessage(mine.sessionId, mine.msgId)
        val deadline = System.currentTimeMillis() + 5_000
        while (synchronized(heard) { heard.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(mine.msgId to MessageStatus.REVOKED), synchronized(heard) { heard.map { it.msgId to it.status } })
        assertEquals(MessageStatus.NORMAL, im.listMessages2(theirs.sessionId, null, 10).first().status)
        row(peerId) { it.info.lastMessage == MessagePreview.Revoked }
    }

    private companion object {
        const val ME = "me-1"
    }
}
