/*
 * Walks three group flows from the entries a user would take. A group is created from the message
 * tab's more button with a searched user. A group's members are counted and one is followed. From
 * a group chat's more button, the manage page pins the chat, renames the group and uploads an
 * avatar, and the test checks that the new title and avatar reach the message list and the chat's
 * top bar. signIn registers a fresh user with both the backend and the IM client; each step then
 * clicks a view, pops the intent it started from the shadow application and builds the next
 * activity from it. Helpers lay views out at 1080x1920 so that lists bind rows and texts can be
 * found, and composeNodes reads the chat screen's Compose semantics tree.
 */
package com.lantalin.ui.element.traditional.page.chat.group

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.AppTest
import backend.StubBackend
import chat.groupplus.model.GroupPlusUserSelectModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.group.plus.GroupUserPlus
import com.lantalin.ui.element.traditional.page.chat.group.plus.GroupUserPlusList
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusArgs
import com.lantalin.ui.holder.impl.chat.home.ChatHomeArgs
import im.ImManager
import im.model.GroupService
import app.model.group.GroupUserModel
import com.lantalin.ui.element.traditional.page.chat.group.user.GroupUserFragment
import com.lantalin.ui.holder.impl.chat.group.user.GroupUserArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The group screens, opened as their entries open them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupScreensTest : AppTest() {

    /**
     * Random for each test, so that filters such as "me in it.members" only match groups this test
     * made.
     */
    private lateinit var me: String

    @Before
    fun signIn() {
        // Mavericks must be set up before any screen starts. The IM client is then initialised and
        // logged in as the same user the backend signed in.
        Mavericks.initialize(debugMode = false)
        me = "screens-" + UUID.randomUUID()
        backend.users.add(me, "Me")
        signInAs(me)
        GlobalContext.get().get<ImManager>().apply { initIm(); login(me, "Me", "") }
    }

    /**
     * Idles the main looper, then checks the 20 s deadline, then sleeps 20 ms, repeating until
     * check holds. A timeout fails with "never: " and the awaited step's name.
     */
    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Pops the most recent started intent, so it must run right after the click that started the
     * page.
     */
    private fun openHosted() = Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ).setup()

    /** The list's row at [position], laid out as the list shows it. */
    private fun EpoxyRecyclerView.row(position: Int): View {
        // A scroll only takes effect at the next layout, so each poll scrolls, measures, lays out
        // and asks for the holder, until the position is bound.
        var row: View? = null
        awaitUntil("row $position") {
            scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            row = findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    @Test
    fun groupCreate_fromTheMessageTabsMoreASearchedUserIsPickedAndTheNewGroupsChatOpens() {
        // Display names include me, so the search below can only match this test's Alice.
        val alice = "alice-$me".also { backend.users.add(it, "Alice $me") }
        // Bob makes the unfiltered list hold at least two users, so the search visibly narrows it
        // to one.
        backend.users.add("bob-$me", "Bob $me")
        // The message tab's top "more" opens the page.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            // Index 3 of llHomeTabs is taken to be the message tab; reordering the tabs breaks
            // this test.
            home.get().findViewById<android.widget.LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            home.get().findViewById<View>(R.id.btnCommonTopBarMore).performClick()
        } finally {
            // Destroying home leaves the started intent queued in the shadow application for
            // openHosted.
            home.pause().stop().destroy()
        }
        val controller = openHosted()
        try {
            val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as GroupUserPlus
            val view = screen.requireView()
            // The list is looked up on each call because the child fragment and its view exist
            // only once it has been added.
            val list = { screen.childFragmentManager.fragments.filterIsInstance<GroupUserPlusList>().single().requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon) }
            // Reads the Epoxy models rather than the views, so the count does not depend on
            // layout.
            val users = { (list().adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<GroupPlusUserSelectModel>() }
            awaitUntil("users listed") { users().size >= 2 }
            val search = view.findViewById<EditText>(R.id.etGroupPlusSearch)
            search.setText("Alice $me")
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Both the model count and the adapter's itemCount must be 1, so the filtered list has
            // been built and also handed to the adapter.
            awaitUntil("only Alice listed") { users().size == 1 && list().adapter!!.itemCount == 1 }
            assertEquals("Alice $me", list().row(0).findViewById<TextView>(R.id.tvRvItemGroupPlusUserSelectName).text.toString())
            list().row(0).performClick()
            val button = view.findViewById<TextView>(R.id.btnGroupPlusContinue)
            // The continue button is only enabled once a user is picked, which makes its state the
            // signal that the row click registered.
            awaitUntil("one picked") { button.isEnabled }
            val picked = view.findViewById<EpoxyRecyclerView>(R.id.rvGroupPlusSelect)
            assertEquals("Alice $me", picked.row(0).findViewById<TextView>(R.id.tvRvItemGroupPlusUserSimple).text.toString())
            button.performClick()

            // The group can exist before Alice joins it, so creation and the added member are
            // awaited separately.
            awaitUntil("group created") { backend.groupChats.all().any { me in it.members } }
            val group = backend.groupChats.all().single { me in it.members }
            awaitUntil("Alice added") { group.members.size == 2 }
            assertEquals(setOf(me, alice), group.members)
            awaitUntil("chat opened") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(ChatHomeActivity::class.java.name, chat.component!!.className)
            // The chat's group id is the group's customId, not its backend groupId.
            assertEquals(group.customId, (chat.getParcelableExtra<ChatHomeArgs>("mavericks:arg") as ChatHomeArgs.Group).groupId)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun groupMembers_theMembersAreCountedAndOneIsFollowed() {
        val bob = "bob-$me".also { backend.users.add(it, "Bob") }
        // Creates the group through the app's GroupService and looks up the backend record from
        // the returned groupId. Bob is then added straight on that record.
        val group = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GroupService>().createImGroup(1).single() }
            .let { backend.groupChats.group(it.groupId)!! }
        group.members += bob
        FragmentHostActivity.start(GroupUserFragment::class.java, GroupUserArgs(group.groupId, "1"))
        val controller = openHosted()
        try {
            val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as GroupUserFragment
            val list = screen.requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            val models = { (list.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty() }
            awaitUntil("both members listed") { models().filterIsInstance<GroupUserModel>().size == 2 }
            // The count row is expected at position 0 and Bob at position 2.
            assertEquals("2", list.row(0).findViewById<TextView>(R.id.tvRvItemGroupUserCount).text.toString())
            assertEquals("Bob", list.row(2).findViewById<TextView>(R.id.tvRvItemGroupUser).text.toString())
            list.row(2).findViewById<View>(R.id.btnRvItemGroupUserFollow).performClick()
            awaitUntil("Bob followed") { backend.users.follows(me, bob) }
            // The model must reflect the follow too, otherwise the second click could be read from
            // a stale row.
            awaitUntil("row shows it") { models().filterIsInstance<GroupUserModel>().count { it.hasFollowed } == 1 }
            list.row(2).findViewById<View>(R.id.btnRvItemGroupUserFollow).performClick()
            awaitUntil("Bob unfollowed") { !backend.users.follows(me, bob) }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * Lays the view out and returns it, so a lookup can be chained on it.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The views under [view] showing [text], innermost last, after laying [view] out. */
    private fun showing(view: View, text: String): List<View> {
        // Every level lays itself out again before its children are searched.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        // Returns the path from view down to each matching TextView. For root > row > label with
        // label showing the text, the result is [root, row, label], so last { it.isClickable }
        // picks the innermost clickable ancestor. Groups with no match add nothing.
        return if (view is TextView) listOfNotNull(view.takeIf { it.text.toString() == text })
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { showing(g.getChildAt(it), text) } }
            ?.let { if (it.isEmpty()) it else listOf(view) + it }.orEmpty()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeNodes(activity: ChatHomeActivity): List<SemanticsNode> {
        // Expects the content view's first child to be the ComposeView, and that view's first
        // child to be its test root.
        val compose = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val owner = (compose as ViewGroup).getChildAt(0) as ViewRootForTest
        // Brings the semantics tree up to date with the latest state before it is read.
        owner.measureAndLayoutForTest()
        // Flattens the tree depth-first, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(owner.semanticsOwner.rootSemanticsNode)
    }

    @Test
    fun groupManage_fromTheMessageTabsGroupChatTheMorePinsTheChatAndOpensTheMembers() {
        // The start time, used later to wait until the app's first periodic group check has
        // passed.
        val started = System.currentTimeMillis()
        val groups = GlobalContext.get().get<GroupService>()
        val im = GlobalContext.get().get<ImManager>()
        // Saving the profile signs the IM client in, as at the app's start.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<app.kind.UserService>().getCurrentUserProfile().first() }
        // Polls through ImManagerImpl, the only type here that exposes isLoggedIn.
        awaitUntil("IM signed in") { (im as im.ImManagerImpl).isLoggedIn() }
        // Creates the group and its session, and sends "hello group" so the chat has history to
        // show. Returns the backend record and the session id.
        val (group, sessionId) = runBlocking(Dispatchers.IO) {
            val created = groups.createImGroup(1).single()
            val session = groups.createGroupSession(created.customId, "1", emptyList()).single()
            im.sendTextMessage(SessionSelectorGroup("1", created.customId), "hello group", UUID.randomUUID().toString())
            backend.groupChats.group(created.groupId)!! to session.id()
        }
        // Set directly on the backend record, so the manage page must load them from the server.
        group.desc = "About fishing"
        group.notice = "Meet at noon"
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            home.get().findViewById<android.widget.LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            val tab = home.get().supportFragmentManager.fragments.single { it is com.lantalin.ui.element.traditional.page.home.message.HomeMessageFragment }
            // The tab is laid out as a whole, so that its rows keep their own heights and stay bound.
            awaitUntil("group conversation listed") { laidOut(tab.requireView()).findViewById<TextView>(R.id.tvRvItemHomeConversationGroupName)?.text?.toString() == group.title }
            (tab.requireView().findViewById<View>(R.id.tvRvItemHomeConversationGroupName).parent as View).performClick()
        } finally {
            // Home is only stopped, not destroyed, because it is restarted near the end to check
            // that its old row picks up the rename.
            home.pause().stop()
        }
        // Built from the intent the conversation row's click started.
        val chat = Robolectric.buildActivity(ChatHomeActivity::class.java, app.nextStartedActivity).setup()
        try {
            // CHAT-HOME: the group chat shows the group's history.
            awaitUntil("history shown") { composeNodes(chat.get()).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "hello group" } }
            var more: SemanticsNode? = null
            // The node is captured inside the poll, then clicked through its semantics OnClick
            // action, since it has no View to click.
            awaitUntil("top more shown") { more = composeNodes(chat.get()).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_top_more" }; more != null }
            more!!.config[SemanticsActions.OnClick].action!!.invoke()
        } finally {
            chat.pause().stop().destroy()
        }
        // The manage page that the more button started.
        val page = app.nextStartedActivity
        // The args must name the group's customId, "1" and the session id just created.
        assertEquals(ManageGroupArgs.Chat(group.customId, "1", sessionId), IntentCompat.getParcelableExtra(page, "mavericks:arg", ManageGroupArgs::class.java))
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, page).setup()
        try {
            val root = controller.get().findViewById<View>(android.R.id.content)
            // GROUP-MANAGE: the page shows the group's name, description and notice; a picked avatar is uploaded and shown.
            awaitUntil("info shown") { listOf(group.title, "About fishing", "Meet at noon").all { showing(root, it).isNotEmpty() } }
            // The member row names the member.
            awaitUntil("member named") { showing(root, "Me").isNotEmpty() }
            // Found by the string resource's text; the innermost clickable view showing it is
            // clicked.
            val pin = controller.get().getString(R.string.string_setting_top_chat)
            awaitUntil("pin shown") { showing(root, pin).any { it.isClickable } }
            showing(root, pin).last { it.isClickable }.performClick()
            // The pin is confirmed through GroupService, not through the screen.
            awaitUntil("chat pinned") { runBlocking(Dispatchers.IO) { groups.isSessionTop(sessionId).first() } }

            val members = controller.get().getString(R.string.string_manage_group_members)
            // The tools are at the top of the list: scrolled back to it, as after the pin further down.
            val rv = root.findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // The list is scrolled back to the top on each poll, so the members tool is bound
            // again after the pin.
            awaitUntil("members shown") { rv.scrollToPosition(0); showing(root, members).any { it.isClickable } }
            showing(root, members).last { it.isClickable }.performClick()
            // The app's own group check runs 10 s after its start, then each minute: the edits come after the first.
            awaitUntil("the first periodic group check", 15_000) { System.currentTimeMillis() - started > 11_000 }
            // A new title, typed in the title's dialog, is saved; an avatar picked a second after the server has it,
            // while the group check that follows is held back, is uploaded and stored too, and both are shown.
            // The title's check, answered from before the avatar, then lands ahead of the avatar's.
            val titleChecked = java.util.concurrent.CountDownLatch(1)
            // Holds every group-check reply after the first.
            val release = java.util.concurrent.CountDownLatch(1)
            // Counts the check calls, so that only the first reply is tied to titleChecked.
            var checks = 0
            var real: ((StubBackend.Call) -> StubBackend.Reply)? = null
            // Wraps the route's handler: the value route returns is what the wrapper forwards to,
            // and the finally block re-registers it. Each reply is copied with a latch in held,
            // titleChecked for the first call and release for every later one.
            real = backend.route("GET", "/v4/im/getGroupsByMemberUid") { call ->
                real!!(call).let { StubBackend.Reply(it.status, it.contentType, it.body, held = if (checks++ == 0) titleChecked else release) }
            }
            try {
                controller.get().findViewById<View>(R.id.btnRvItemManageGroupInfoEditTitle).performClick()
                // The title's dialog is the latest AlertDialog shown; its view is the EditText.
                val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                (shadowOf(dialog).view as android.widget.EditText).setText("Saffron Lanterns")
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                awaitUntil("title on the server") { group.title == "Saffron Lanterns" }
                // Keeps the main looper moving in 16 ms steps for one real second after the title
                // reached the server, before the avatar is picked.
                val second = System.currentTimeMillis() + 1_000
                while (System.currentTimeMillis() < second) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                // The same colour value given here is the one showsPicture checks for later.
                val file = photo("avatar.png", 0x3399AA, 8, 8)
                controller.get().findViewById<View>(R.id.ivRvItemManageGroupInfoAvatar).performClick()
                val host = shadowOf(controller.get())
                // The avatar click starts a picker for a result; the file's URI is fed back as
                // RESULT_OK.
                host.receiveResult(host.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
                awaitUntil("avatar stored") { group.avatar.isNotEmpty() }
                // The stored avatar is the bucket prefix followed by the upload key, and the
                // uploaded bytes must equal the file's.
                assertTrue(backend.uploads.file(group.avatar.removePrefix(backend.uploads.bucket)).contentEquals(file.readBytes()))
                awaitUntil("title and avatar shown") {
                    // Waits for both the rename on screen and the avatar in the page's own model.
                    showing(root, "Saffron Lanterns").isNotEmpty() &&
                        (rv.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<app.chat.group.GroupInfoModel>().single().info.avatar == group.avatar
                }
                // Only now does the first check's reply go out, once the avatar is stored and
                // shown.
                titleChecked.countDown()
                awaitUntil("the title's check") {
                    runBlocking { im.getConversationListFlow().first() }.filterIsInstance<conversation.ConversationItem.GroupConversation>().any { it.customId == group.customId && it.info.roleName == "Saffron Lanterns" }
                }
            } finally {
                // The latches are counted down again here, so no reply stays held if a wait above
                // fails, and the route's original handler is put back.
                titleChecked.countDown()
                release.countDown()
                backend.route("GET", "/v4/im/getGroupsByMemberUid", real!!)
            }
            // It is its CDN address, drawn from there.
            awaitUntil("avatar drawn") { controller.get().findViewById<View>(R.id.ivRvItemManageGroupInfoAvatar).showsPicture(group.avatar, 0x3399AA) }
        } finally {
            controller.pause().stop().destroy()
        }
        // Skips started intents until one carries Mavericks args, which is taken as the members
        // page. If the queue runs out first, first throws.
        val users = Robolectric.buildActivity(FragmentHostActivity::class.java, generateSequence { app.nextStartedActivity }.first { it.hasExtra("mavericks:arg") }).setup()
        try {
            val screen = users.get().supportFragmentManager.findFragmentById(android.R.id.content) as GroupUserFragment
            // "Me" is the display name signIn gave the user.
            awaitUntil("the member listed") { showing(screen.requireView(), "Me").isNotEmpty() }
        } finally {
            users.pause().stop().destroy()
        }
        // HOME-MESSAGE: a new Messages tab shows the group's new title and draws the avatar at once, and still does after a later group check.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A fresh HomeActivity, so its message tab builds its rows after the rename.
        again.get().findViewById<android.widget.LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
        val tab = again.get().supportFragmentManager.fragments.single { it is com.lantalin.ui.element.traditional.page.home.message.HomeMessageFragment }.requireView()
        try {
            awaitUntil("title and avatar on the row", 10_000) {
                showing(tab, "Saffron Lanterns").isNotEmpty() && tab.findViewById<View>(R.id.ivRvItemHomeConversationGroupAvatar).showsPicture(group.avatar, 0x3399AA)
            }
            // Runs the group check itself through MessageRepositoryImpl and waits for it to
            // finish, so the assertions below see its result.
            runBlocking { (groups as app.repository.MessageRepositoryImpl).checkImGroup().join() }
            val row = runBlocking { im.getConversationListFlow().first() }.filterIsInstance<conversation.ConversationItem.GroupConversation>().single { it.customId == group.customId }
            // The conversation row must keep the new title and the stored avatar after that check.
            assertEquals("Saffron Lanterns" to group.avatar, row.info.roleName to row.info.iconUrl)
        } finally {
            again.pause().stop().destroy()
        }
        // CHAT-HOME: back on the first Messages tab, the group's row, built before the rename, shows the new title and opens the chat under it.
        home.restart().resume()
        // The tab kept from the first HomeActivity, whose rows were built before the rename.
        val kept = home.get().supportFragmentManager.fragments.single { it is com.lantalin.ui.element.traditional.page.home.message.HomeMessageFragment }.requireView()
        try {
            // The tab is laid out as a whole on each poll, like the first lookup, so its row can
            // rebind.
            awaitUntil("the new title on the row") { laidOut(kept).findViewById<TextView>(R.id.tvRvItemHomeConversationGroupName)?.text?.toString() == "Saffron Lanterns" }
            (kept.findViewById<View>(R.id.tvRvItemHomeConversationGroupName).parent as View).performClick()
        } finally {
            home.pause().stop().destroy()
        }
        // Skips queued intents until one targets ChatHomeActivity.
        val renamed = Robolectric.buildActivity(ChatHomeActivity::class.java, generateSequence { app.nextStartedActivity }.first { it.component?.className == ChatHomeActivity::class.java.name }).setup()
        try {
            // The top bar's title is looked up as a semantics Text node.
            awaitUntil("the new title on the top bar") { composeNodes(renamed.get()).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Saffron Lanterns" } }
        } finally {
            renamed.pause().stop().destroy()
        }
    }
}
