/*
 * Opens a private chat screen and gives tests ways to read and tap its Compose semantics. The init
 * block runs in a strict order: it writes the IM meta-data, starts the IM manager, signs in the
 * device and the user, and connects a second CsdkClient as the peer. It then waits for the
 * connection and the login, has the peer send the history, and opens the session through
 * ChatRouter. It builds the activity from the intent that ChatRouter started, and it returns only
 * once the last history text is shown. The tests drive it through awaitNode and click, and they
 * end it with close.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContent
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import im.ImManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import router.ChatRouter
import state.ConnectionState
import java.time.Duration
import java.util.UUID

/** A private chat between a signed-in user and a peer on the IM stand-in, opened as ChatRouter opens it once the peer has sent [history]. */
class ChatScreen(history: List<String> = listOf("hello from peer")) {
    /**
     * Random ids keep each screen's users and session apart from those of earlier tests.
     */
    val me = "chat-me-" + UUID.randomUUID()
    val peerId = "chat-peer-" + UUID.randomUUID()
    val peer: CsdkClient
    val controller: ActivityController<ChatHomeActivity>
    val view: ComposeView
    val sessionId: String

    init {
        Mavericks.initialize(debugMode = false)
        val app = RuntimeEnvironment.getApplication()
        // The keys are written into the app's package meta-data before initIm, so they are already
        // in place when it runs.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("IM_PRODUCT_ID", "test-product")
            putString("IM_PRODUCT_KEY", "test-key")
            putString("IM_SERVER_URL", "inproc://im")
        }
        val im = GlobalContext.get().get<ImManager>()
        im.initIm()
        // The device sign-in is awaited before the user's login, which follows it.
        AppTest.awaitTheDevicesSignIn()
        im.login(me, "Me", "")
        peer = CsdkClient().apply { init(CsdkConfig("", "", "")) }
        peer.apis().auth().loginByRole(RoleLoginReq().apply { roleId = peerId; roleName = "Peer" })
        val session = runBlocking {
            withTimeout(30_000) { im.getConnectionStateFlow().first { it == ConnectionState.Connected } }
            // The history loads once the sign-in has finished (connected comes before).
            withTimeout(30_000) { while (!(im as im.ImManagerImpl).isLoggedIn()) kotlinx.coroutines.delay(20) }
            history.forEach { peerSends(com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText(it)) }
            // The peer's messages create the private session, so this lookup comes after them; the
            // !! throws if no session exists.
            im.findSession(SessionSelectorPrivate(peerId))!!
        }
        sessionId = session.id()
        ChatRouter.toChat(session)
        // ChatRouter only starts an intent, so the activity is built here from that queued intent
        // and taken through setup.
        controller = Robolectric.buildActivity(ChatHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The first child of the content frame is taken to be the ComposeView that holds the chat.
        view = (controller.get().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ComposeView
        // Waiting for the last history text means all the history has loaded before any test step
        // runs.
        awaitNode { it.text() == history.last() }
    }

    fun peerSends(content: MessageContent) {
        peer.authorized().message().sendMessage(SessionSelectorPrivate(me), MessageSendReq(UUID.randomUUID().toString(), content))
    }

    /**
     * Joins all Text values with the default ", " separator, so ["a", "b"] reads as "a, b"; a node
     * with no Text gives null.
     */
    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * A depth-first walk that lists each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> {
        // The owner is the ComposeView's first child, laid out again so that bounds and semantics
        // reflect the latest composition.
        val owner = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return nodes(owner.semanticsOwner.rootSemanticsNode)
    }

    /** Runs the main looper until a node matches [match]. */
    fun awaitNode(timeoutMs: Long = 20_000, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // Each turn runs one 16 ms frame, checks the nodes, and then sleeps 20 ms so
            // background threads can post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            nodes().firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        // The error lists every shown text, to show what the screen held when the wait ran out.
        throw AssertionError("not shown; shown: ${nodes().mapNotNull { it.text() }}")
    }

    /** Clicks the node showing [text] and runs the looper. */
    fun click(text: String) {
        // The match is exact and needs a click action, so a text that is only shown, or one that
        // merely contains the label, is not chosen.
        awaitNode { it.text() == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One frame is run so the click's state change starts to take effect before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** The activity the screen started next, after letting the looper run. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun close() {
        // Moves the activity through pause, stop and destroy in that order, as the activity
        // lifecycle requires.
        controller.pause().stop().destroy()
    }
}
