package com.lantalin.ui.element.traditional.page.chat.manage.user

import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import post.PostService

/**
 * GROUP-MANAGE-USER from a private chat: its top "more" opens the peer's page. In a class of its own, so its JVM has
 * signed no one into the IM client before (the client's login state is static).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class ManageUserPrivateChatTest : AppTest() {

    /** A private chat's top "more" opens the peer's page, whose pin switch pins the chat. */
    @Test
    fun aPrivateChatsMoreOpensThePeersPageWhichPinsTheChat() {
        val chat = com.lantalin.ui.element.compose.page.chat.home.ChatScreen()
        backend.users.add(chat.me, "Me")
        backend.users.add(chat.peerId, "Peer")
        signInAs(chat.me)
        // A plain user, never granted any rights.
        val intent = try {
            chat.awaitNode { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == "chat_top_more" }
                .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            chat.nextStarted()!!
        } finally {
            chat.close()
        }
        assertEquals(ManageUserArgs.User(chat.peerId), androidx.core.content.IntentCompat.getParcelableExtra(intent, "mavericks:arg", ManageUserArgs::class.java))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        try {
            val pin = host.get().getString(R.string.string_setting_top_chat)
            var row: android.view.View? = null
            awaitUntil("pin row") { row = clickableShowing(host.get().findViewById(R.id.rvManageUser), pin); row != null }
            // A plain user's view of the page: no manager's actions.
            assertEquals(null, clickableShowing(host.get().findViewById(R.id.rvManageUser), "Ban chat"))
            row!!.performClick()
            val groups = GlobalContext.get().get<im.model.GroupService>()
            awaitUntil("chat pinned") { runBlocking(Dispatchers.IO) { groups.isSessionTop(chat.sessionId).first() } }
        } finally {
            host.pause().stop().destroy()
        }
    }

    /** The innermost clickable view under [view] that shows [text]. */
    private fun clickableShowing(view: android.view.View, text: String): android.view.View? {
        fun shows(v: android.view.View): Boolean = (v as? TextView)?.text?.toString() == text ||
            (v as? android.view.ViewGroup)?.children?.any(::shows) == true
        return (view as? android.view.ViewGroup)?.children?.firstNotNullOfOrNull { clickableShowing(it, text) }
            ?: view.takeIf { it.isClickable && shows(it) }
    }
}
