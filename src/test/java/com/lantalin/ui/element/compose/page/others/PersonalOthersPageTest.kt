/*
 * Opens another user's profile through PersonalRouter and checks that it shows their name and
 * avatar. It checks that Follow, then Following, each change the backend's follow state, that the
 * chat icon starts a chat with them, and that a row of their Apps tab starts the app's page.
 * Before the page opens, signInToIm signs both users in to the IM server named in the app's
 * metadata. The shared ComposeSemantics helpers run on the window's decor view, while
 * clickDescribed and described find a clickable node by content description instead of text.
 * NATIVE graphics mode makes Robolectric render bitmaps with real pixel data in this class.
 */
package com.lantalin.ui.element.compose.page.others

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.root
import com.lantalin.ui.holder.impl.chat.home.ChatHomeArgs
import im.ImManager
import im.ImManagerImpl
import android.os.Looper
import org.koin.core.context.GlobalContext
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.awaitText
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.await
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.PersonalRouter

/** OTHERS-PROFILE: another user's page (follow, chat, their lists), opened as its router opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h2400dp")
class PersonalOthersPageTest : AppTest() {

    @Test
    fun theRouterOpensTheUserAndFollowThenUnfollowReachTheServer() {
        // No @Before here, so Mavericks is initialized before the first view model of the test is
        // made.
        Mavericks.initialize(debugMode = false)
        // Two nanoTime calls give two different ids, unused by any earlier run.
        val me = "me-${System.nanoTime()}"
        val other = "other-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        backend.users.add(other, "Nick $other")
        // Their avatar is a picture on the CDN.
        backend.cdn.put("image/$other.png", photo("other.png", 0x119988).readBytes())
        backend.users.get(other)!!.avatar = backend.cdn.host + "image/$other.png"
        signInAs(me)
        // A download record of the other user, which their Apps tab lists later.
        backend.users.addRecord(other, "download", "apk-9", "Their Game", "Their Studio")

        // Both users are signed in to IM before the profile page opens.
        signInToIm(me, other)

        PersonalRouter.toPersonal(other)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Confirms the router aimed at this activity before the test builds one from the intent.
        assertEquals(PersonalOthersActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(PersonalOthersActivity::class.java, intent).setup()
        // The decor view is the helpers' root, so the whole window is searched.
        val view = controller.get().window.decorView

        awaitText(view, "Nick $other")
        await(view, "their avatar not drawn") { view.glidePictures().any { isPicture(it, 0x119988) } }
        click(view, "Follow")
        // Polls the backend, since the tap's request completes asynchronously.
        await(view, "follow not stored") { backend.users.follows(me, other) }
        // After the follow the button reads "Following"; tapping it again unfollows.
        click(view, "Following")
        await(view, "unfollow not stored") { !backend.users.follows(me, other) }
        assertTrue(backend.users.get(other) != null)

        // The chat icon opens the private chat with them.
        clickDescribed(view, "Chat")
        var chat: Intent? = null
        // nextStartedActivity removes each intent it returns, so the poll keeps the first intent
        // that shows up.
        await(view, "no chat opened") { chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chat != null }
        assertEquals(ChatHomeActivity::class.java.name, chat!!.component?.className)
        // The cast fails if the chat arguments are any variant other than User.
        assertEquals(other, (chat!!.getParcelableExtra<ChatHomeArgs>("mavericks:arg") as ChatHomeArgs.User).userId)

        // Their apps tab lists what they downloaded; a row opens the app's page.
        click(view, "Apps")
        click(view, "Their Game")
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ApkDetailFragment::class.java.name, opened.getStringExtra("fragment"))
        controller.pause().stop().destroy()
    }

    /** Signs [me] in to the in-process IM server, and [other] on a client of its own. */
    private fun signInToIm(me: String, other: String) {
        val app = RuntimeEnvironment.getApplication()
        // Replaces the app's own metadata with the IM product id, key and in-process server
        // address that initIm reads.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("IM_PRODUCT_ID", "test-product")
            putString("IM_PRODUCT_KEY", "test-key")
            putString("IM_SERVER_URL", "inproc://im")
        }
        // The cast to ImManagerImpl reaches isLoggedIn, which the loop below polls.
        val im = GlobalContext.get().get<ImManager>().apply { initIm(); login(me, "Me", "") } as ImManagerImpl
        val deadline = System.currentTimeMillis() + 10_000
        while (!im.isLoggedIn()) {
            check(System.currentTimeMillis() < deadline) { "not signed in to IM" }
            // Login finishes asynchronously; each pass runs the main looper's pending tasks before
            // checking again, for up to 10 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A fresh client, apart from the ImManager, signs the other user in by role as a second
        // session.
        CsdkClient().apply { init(CsdkConfig("", "", "")) }.apis().auth().loginByRole(RoleLoginReq().apply { roleId = other; roleName = "Other" })
    }

    private fun clickDescribed(view: View, description: String) {
        // Pre-order search: a node counts when it has a click action and its own or any
        // descendant's content description matches, so a clickable ancestor wins over a deeper
        // node.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && described(n, description) }
                ?: node.children.firstNotNullOfOrNull(::find)
        // The tree is searched again below, on a fresh root, because it may have been rebuilt
        // since the wait.
        await(view, "'$description' not shown") { find(root(view)) != null }
        find(root(view))!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * `in` on the description list needs an exact entry equal to the wanted text, not a substring
     * of one.
     */
    private fun described(node: SemanticsNode, description: String): Boolean =
        description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || node.children.any { described(it, description) }
}
