/*
 * Sets up a private IM chat without the ChatScreen helper. IM metadata is written into the app's
 * package info, ImManager is initialized and logged in as a fresh user, and a separate CsdkClient
 * acts as the peer and sends the first message. The chat is opened through ChatRouter, and its
 * Compose UI is driven through semantics actions. A text with a plain link must arrive unchanged,
 * while an app short link must arrive at the peer as the app's card and a post short link as a
 * card naming the post and its app.
 */
package com.lantalin.ui.element.compose.page.chat.home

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
import androidx.compose.ui.text.AnnotatedString
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import im.ImManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.ChatRouter
import state.ConnectionState
import java.time.Duration
import java.util.UUID

/** A private chat opened as ChatRouter opens it, against the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatHomeActivityTest : AppTest() {

    /**
     * Collects every Text value in the subtree depth-first, parent before children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: ComposeView): SemanticsNode {
        // The ComposeView's first child is its Compose root. Measuring and laying out first makes
        // the semantics tree current.
        val owner = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.rootSemanticsNode
    }

    private fun awaitText(view: ComposeView, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Each round advances the main looper one 16 ms frame and sleeps 20 ms. After 10 s it
            // fails and lists every text shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (texts(root(view)).any { it == text }) return
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not shown; shown: ${texts(root(view))}")
    }

    @Test
    fun aSentTextIsShownAndReachesThePeer() = runBlocking<Unit> {
        Mavericks.initialize(debugMode = false)
        val app = RuntimeEnvironment.getApplication()
        // Set before initIm, so the IM manager finds the product id, key and server URL in the
        // application's metadata.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("IM_PRODUCT_ID", "test-product")
            putString("IM_PRODUCT_KEY", "test-key")
            putString("IM_SERVER_URL", "inproc://im")
        }
        val im = GlobalContext.get().get<ImManager>()
        im.initIm()
        val me = "chat-me-" + UUID.randomUUID()
        // After the start's own sign-in of the device, which would sign the chat in as the device's user.
        awaitTheDevicesSignIn()
        im.login(me, "Me", "")
        // withTimeout fails the test after 10 s if the connection never reaches Connected.
        withTimeout(10_000) { im.getConnectionStateFlow().first { it == ConnectionState.Connected } }
        val peerId = "chat-peer-" + UUID.randomUUID()
        // The peer is a separate CsdkClient with empty config values, signed in by role under its
        // own random id.
        val peer = CsdkClient().apply { init(CsdkConfig("", "", "")) }
        peer.apis().auth().loginByRole(RoleLoginReq().apply { roleId = peerId; roleName = "Peer" })
        // The peer's message gives the user a session with the peer; findSession's !! throws if
        // there is none.
        peer.authorized().message().sendMessage(SessionSelectorPrivate(me), MessageSendReq(UUID.randomUUID().toString(), MessageContentText("hello from peer")))
        val session = im.findSession(SessionSelectorPrivate(peerId))!!

        // The router only starts an activity. The recorded intent is replayed into a Robolectric
        // controller, so the chat gets the router's extras.
        ChatRouter.toChat(session)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(ChatHomeActivity::class.java, intent).setup()
        val view = (controller.get().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ComposeView
        awaitText(view, "hello from peer")

        // Sets the input through its SetText action and lets one frame pass so the button reflects
        // the text. It then clicks the clickable node whose texts include the send label.
        fun send(text: String) {
            val input = nodes(root(view)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val send = nodes(root(view)).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains("发送") }
            send.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // A text with a link goes as it is; an app's short link goes as the app's card, a post's as the post's card.
        send("hi, me here http://127.0.0.1/page")
        awaitText(view, "hi, me here http://127.0.0.1/page")
        // The app is added before its short link is sent, so the link can resolve to Linked Game.
        val appId = backend.apks.addApp("Linked Game", "com.linked")
        send("http://${backend.host}/s/1/$appId")

        fun history() = peer.authorized().message().listMessages(session.id(), MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
        // Only a message from me counts, so the peer's own messages can't match.
        awaitUntil("the app card at the peer") { history().any { it.content.text?.contains("Linked Game") == true && it.fromUser.uid == me } }
        // addPost returns the post id and ties the post to the app. The card must therefore carry
        // a postsId field, the post's text and the app name.
        send("http://${backend.host}/s/2/${backend.square.addPost("a linked post", apkId = appId)}")
        awaitUntil("the post card at the peer") {
            history().any { it.content.text.orEmpty().let { t -> "\"postsId\"" in t && "a linked post" in t && "Linked Game" in t } }
        }
        // Checked last: the plain-link text must have reached the peer unchanged, sent by me.
        assertTrue(history().any { it.content.text == "hi, me here http://127.0.0.1/page" && it.fromUser.uid == me })
        // Ends the chat activity built here.
        controller.pause().stop().destroy()
    }
}
