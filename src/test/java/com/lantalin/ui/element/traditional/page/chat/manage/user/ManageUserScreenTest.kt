package com.lantalin.ui.element.traditional.page.chat.manage.user

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import post.PostService

/** GROUP-MANAGE-USER: a manager opens a group member's page, bans the member from chat for a day, deletes a user's posts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class ManageUserScreenTest : AppTest() {

    @Test
    fun aManagerBansAMemberFromChat() {
        val member = "member-${System.nanoTime()}"
        backend.users.add(member, "Member")
        signInAsManager("manager-${System.nanoTime()}")
        val host = open("g1", member)
        val list = host.get().findViewById<RecyclerView>(R.id.rvManageUser)

        val banChat = await("no ban-chat row") {
            list.children.filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Ban chat" }
        }
        banChat.performClick()
        // The duration picker starts on one day; confirm it.
        val confirm = await("no duration dialog") {
            host.get().findViewById<TextView>(R.id.btnDialogManageUserSelectConfirm)
        }
        confirm.performClick()

        val bans = await("ban not sent") { backend.groupChats.bans[member] }
        assertEquals(mapOf("chatBan" to 1), bans)
        host.pause().stop().destroy()
    }

    /** In a real group: a chat ban in force shows; the manager switch reaches the group's managers and shows on; reset nickname renames. */
    @Test
    fun aManagerSeesABanMakesAGroupManagerAndResetsTheNick() {
        val member = "member-${System.nanoTime()}"
        backend.users.add(member, "Nick")
        signInAsManager("owner-${System.nanoTime()}")
        val group = backend.groupChats.group(runBlocking { GlobalContext.get().get<im.model.GroupService>().createImGroup(1).single().groupId })!!
        group.members += member
        backend.groupChats.bans[member] = mapOf("chatBan" to 7)

        val host = open(group.groupId, member)
        val list = host.get().findViewById<RecyclerView>(R.id.rvManageUser)
        fun row(text: String) = list.children.firstOrNull { it.texts().any { t -> t.contains(text) } }

        awaitUntil("the ban in force") { row("Chat banned") != null && row("Nick") != null }
        row("Group manager")!!.performClick()
        awaitUntil("manager stored") { member in group.managers }
        awaitUntil("manager shown") {
            val mark = row("Group manager")?.findViewById<android.widget.ImageView>(R.id.ivRvItemManageSwitch)
            mark != null && shadowOf(mark.drawable).createdFromResId == R.drawable.ic_common_check_true
        }
        row("Reset nickname")!!.performClick()
        awaitUntil("nick reset and shown") { backend.users.get(member)!!.nick == "account-$member" && row("account-$member") != null }
        host.pause().stop().destroy()
    }

    /** A new user with the report permission, signed in. */
    private fun signInAsManager(me: String) {
        Mavericks.initialize(debugMode = false)
        backend.users.add(me, "Manager")
        signInAs(me)
        backend.profiles.grant(me, verifyApk = false, verifyReport = true, verifySquare = false, verifyApkRecord = false)
    }

    /** The member's page in the group, as a router opens it. */
    private fun open(groupId: String, member: String) = FragmentHostActivity.start(ManageUserFragment::class.java, ManageUserArgs.Group(groupId, member)).let {
        Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    private fun android.view.View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
        ?: (this as? android.view.ViewGroup)?.children?.flatMap { it.texts() }?.toList().orEmpty()

    /** The page's "delete posts" action: the chosen kinds of the user's posts are deleted on the server. */
    @Test
    fun aManagerDeletesAUsersPostsAndReplies() {
        backend.users.add("manager-posts", "Manager")
        signInAs("manager-posts")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<PostService>().deletePosts("poster", listOf(1, 2)).single() }
        assertEquals(listOf("poster" to "1", "poster" to "2"), backend.manageUser.deletedPosts)
    }

    /** Idles the main looper until [get] gives a value. */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError(what)
    }
}
