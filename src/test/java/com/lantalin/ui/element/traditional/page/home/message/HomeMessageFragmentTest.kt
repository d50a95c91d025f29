/*
 * Before each test, an owner creates an IM group through GroupService; a fresh user then signs in,
 * loads their profile and waits for the IM manager to log in. A separate CsdkClient, logged in as
 * a peer, sends that user a private text, which gives the message tab a session to list next to
 * the recommended group. Tests open the tab as the fourth child of the home tab bar and find rows
 * by the texts they show: `texts` collects every TextView's text, and `viewsShowing` lists the
 * views whose subtree shows a given text. `awaitTexts` keeps idling the main looper and laying the
 * view out at 1080×1920 so lists bind new rows. Each test destroys the activities it builds in a
 * `finally`.
 */
package com.lantalin.ui.element.traditional.page.home.message

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import app.AppTest
import app.kind.UserService
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.chat.home.ChatHomeArgs
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationFind
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationVerify
import im.ImManager
import im.ImManagerImpl
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.UUID

/** HOME-MESSAGE, GROUP-FIND, GROUP-JOIN and GROUP-APPLY-VERIFY: the launcher's message tab lists the IM sessions (open, mute, remove) and the groups recommended to the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMessageFragmentTest : AppTest() {

    /**
     * A getter, so the Koin container is looked up on every access rather than captured once.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Both fields are set in `signIn` before any test reads them.
     */
    private lateinit var groupTitle: String
    private lateinit var me: String

    @Before
    fun signIn() = runBlocking<Unit> {
        // A random suffix gives every test its own user, owner, peer and applicant ids.
        me = "msg-" + UUID.randomUUID()
        // Someone else's group, which the tab recommends to the user (GROUP-FIND).
        val owner = "owner-$me"
        // The owner signs in first, so the group created next belongs to the owner and not to the
        // user under test.
        backend.users.add(owner, "Owner")
        signInAs(owner)
        // `single()` requires the flow to emit exactly one created group.
        val created = koin.get<GroupService>().createImGroup(1).single()
        // The group's title is read from the backend's record, matched by customId, and the tests
        // look for it on screen.
        groupTitle = backend.groupChats.all().single { it.customId == created.customId }.title
        backend.users.add(me, "Me")
        signInAs(me)
        // `first()` waits for the first profile emission, so the profile is loaded before the
        // tests start.
        koin.get<UserService>().getCurrentUserProfile().first()
        val im = koin.get<ImManager>() as ImManagerImpl
        // Waits up to 20 s, in 20 ms steps, for the IM login that the sign-in starts.
        val deadline = System.currentTimeMillis() + 20_000
        while (!im.isLoggedIn() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A peer writes to the user: the session the tab should list.
        CsdkClient().apply {
            init(CsdkConfig("", "", ""))
            apis().auth().loginByRole(RoleLoginReq().apply { roleId = "peer-$me"; roleName = "Peer Anna" })
            // A private session selector addressed to the user's id; the message id is random so
            // that each send is new.
            authorized().message().sendMessage(SessionSelectorPrivate(me), MessageSendReq(UUID.randomUUID().toString(), MessageContentText("hi")))
        }
    }

    /**
     * Depth-first, in child order. EditTexts and Buttons are TextViews, so their texts count too;
     * other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views under [view] whose own subtree shows [text], innermost last. */
    private fun viewsShowing(view: View, text: String): List<View> =
        if (text !in texts(view)) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsShowing(g.getChildAt(it), text) } } ?: emptyList())

    /** Runs the main looper, laying out [view], until [done] holds for its texts. */
    private fun awaitTexts(view: View, done: (List<String>) -> Boolean) {
        // The 20 s limit counts from the start of the call.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(texts(view)) && System.currentTimeMillis() < deadline) {
            // `idleFor` also advances the looper's clock by 16 ms, so delayed posts and frame
            // callbacks become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Measuring and laying out on each pass lets RecyclerViews bind the rows that new data
            // brings.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        // The assertion message lists every text shown, so a timeout reports what the screen held
        // instead.
        assertTrue("shown: ${texts(view)}", done(texts(view)))
    }

    @Test
    fun messageTabShowsTheConversationsAndALongPressRemovesOne() {
        // `setup()` takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val tabs = controller.get().findViewById<LinearLayout>(R.id.llHomeTabs)
            // The fourth child of the tab bar switches to the message tab.
            tabs.getChildAt(3).performClick()
            val fragment = controller.get().supportFragmentManager.fragments.single { it is HomeMessageFragment }
            // The peer's session and the recommended group must both be listed before any
            // interaction.
            awaitTexts(fragment.requireView()) { it.containsAll(listOf("Peer Anna", groupTitle)) }

            // A tap opens the chat with the peer.
            viewsShowing(fragment.requireView(), "Peer Anna").last { it.isClickable }.performClick()
            // The tap on the session row starts ChatHomeActivity; its Mavericks args carry the
            // session id used by the checks below.
            val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(ChatHomeActivity::class.java.name, chat.component?.className)
            val sessionId = IntentCompat.getParcelableExtra(chat, "mavericks:arg", ChatHomeArgs::class.java)!!.sessionId

            // Long press, then "mute" in the menu: the session is muted.
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
            viewsShowing(fragment.requireView(), "Peer Anna").last { it.isLongClickable }.performLongClick()
            // The option is found by the text of the mute string resource, so the test follows the
            // app's own wording.
            viewsShowing(content, controller.get().getString(R.string.string_setting_quiet_chat)).last().performClick()
            // The mute is then checked through GroupService, not on screen.
            val groups = koin.get<GroupService>()
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s, idling the looper between reads, then asserts so a timeout
            // fails here.
            while (!runBlocking { groups.isSessionMuted(sessionId).first() } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            assertTrue(runBlocking { groups.isSessionMuted(sessionId).first() })

            // "Pin" twice, the list refreshing in between: pinned, then unpinned.
            for (top in listOf(true, false)) {
                viewsShowing(fragment.requireView(), "Peer Anna").last { it.isLongClickable }.performLongClick()
                viewsShowing(content, controller.get().getString(R.string.string_setting_top_chat)).last().performClick()
                awaitUntil("top = $top") { runBlocking { groups.isSessionTop(sessionId).first() } == top }
            }

            // Long press on the peer's row, then "remove" in the menu: the row leaves the list.
            viewsShowing(fragment.requireView(), "Peer Anna").last { it.isLongClickable }.performLongClick()
            viewsShowing(content, controller.get().getString(R.string.string_home_message_remove)).last().performClick()
            // Only the peer's row must leave; the recommended group must stay listed.
            awaitTexts(fragment.requireView()) { "Peer Anna" !in it && groupTitle in it }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** GROUP-JOIN: an invitation's row opens the group's page, where accepting makes the user a member and opens the group's chat. */
    @Test
    fun anInvitationRowOpensTheGroupWhereItIsAccepted() {
        // Adds an invitation keyed "inv-1" from the owner straight into the backend's group
        // record.
        val group = backend.groupChats.all().single { it.title == groupTitle }.apply { invites["inv-1"] = "owner-$me" }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            controller.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            val fragment = controller.get().supportFragmentManager.fragments.single { it is HomeMessageFragment }
            // The invitation row is recognised by the owner's name "Owner", added in `signIn`.
            awaitTexts(fragment.requireView()) { "Owner" in it }
            // The tap starts a page; its intent is picked up after the home activity is destroyed.
            viewsShowing(fragment.requireView(), "Owner").last { it.isClickable }.performClick()
        } finally {
            controller.pause().stop().destroy()
        }
        // Builds the started page from the intent recorded by the tap.
        val page = Robolectric.buildActivity(com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        try {
            val agree = page.get().getString(R.string.string_manage_group_agree)
            val root = page.get().findViewById<View>(android.R.id.content)
            // The page shows the invitation: the group and who invited the user.
            awaitTexts(root) { it.containsAll(listOf(agree, groupTitle, "Owner")) }
            viewsShowing(root, agree).last { it.isClickable }.performClick()
            val deadline = System.currentTimeMillis() + 10_000
            // Membership is read from the backend's group record, which the accept call updates.
            while (me !in group.members && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(me in group.members)
            // Then the group's chat opens.
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Shares the deadline set above, so both waits together are limited to 10 s.
            while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val chat = app.nextStartedActivity
            assertEquals(ChatHomeActivity::class.java.name, chat?.component?.className)
            // The cast fails unless the chat was opened with group args, whose groupId must be the
            // group's customId.
            assertEquals(group.customId, (IntentCompat.getParcelableExtra(chat, "mavericks:arg", ChatHomeArgs::class.java) as ChatHomeArgs.Group).groupId)
        } finally {
            page.pause().stop().destroy()
        }
    }

    /** GROUP-FIND: the recommended groups' "more" opens the search, where the group's name finds it; its row opens its page and draws the group's avatar. */
    @Test
    fun theRecommendedGroupsMoreSearchesGroupsByName() {
        // The avatar's bytes are made from a value that is passed again to `showsPicture` below.
        backend.cdn.put("groups/find.png", photo("find.png", 0x884499).readBytes())
        // The avatar URL from the CDN is set on the backend's group record, so the search result
        // carries it.
        val avatar = backend.cdn.address("groups/find.png").also { url -> backend.groupChats.all().single { it.title == groupTitle }.avatar = url }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            controller.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            val root = controller.get().supportFragmentManager.fragments.single { it is HomeMessageFragment }.requireView()
            awaitTexts(root) { groupTitle in it }
            // The recommended groups' "more" button starts the search page built below.
            root.findViewById<View>(R.id.btnRvItemHomeConversationFindContainerMore).performClick()
        } finally {
            controller.pause().stop().destroy()
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity::class.java, app.nextStartedActivity).setup()
        try {
            val root = page.get().findViewById<View>(android.R.id.content)
            // Types the title into the search box, then the confirm button runs the search.
            root.findViewById<TextView>(R.id.etSearchInput).text = groupTitle
            root.findViewById<View>(R.id.tvSearchConfirm).performClick()
            awaitTexts(root) { it.count { t -> t == groupTitle } == 2 } // the input and the found row
            // Waits for the found row of type RvItemHomeConversationFind to draw the picture at
            // the avatar URL.
            awaitUntil("the found group's avatar") { viewsShowing(root, groupTitle).lastOrNull { it is RvItemHomeConversationFind }?.findViewById<View>(R.id.ivRvItemHomeConversationFindAvatar).showsPicture(avatar, 0x884499) }
            // Tapping the found row starts the group's page, opened as a visitor.
            viewsShowing(root, groupTitle).last { it.isClickable }.performClick()
            val group = backend.groupChats.all().single { it.title == groupTitle }
            // The started page's args must equal Visitor args built from the group's customId.
            assertEquals(ManageGroupArgs.Visitor(group.customId, ""), IntentCompat.getParcelableExtra(app.nextStartedActivity, "mavericks:arg", ManageGroupArgs::class.java))
        } finally {
            page.pause().stop().destroy()
        }
    }

    /** GROUP-APPLY-VERIFY: a member taps the requests' row, picks the waiting request and accepts it; the applicant joins. */
    @Test
    fun theRequestsRowAdmitsAnApplicant() {
        // The applicant needs a user record so the request can show the name "Applicant".
        backend.users.add("applicant-$me", "Applicant")
        // Makes the user a member, so the requests row is offered, and adds one waiting
        // application.
        val group = backend.groupChats.all().single { it.title == groupTitle }.apply { members += me; applies += "applicant-$me" }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            controller.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            val root = controller.get().supportFragmentManager.fragments.single { it is HomeMessageFragment }.requireView()
            // Depth-first, returning the first RvItemHomeConversationVerify found, or null.
            fun row(v: View): View? = v as? RvItemHomeConversationVerify
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
            // Waits for the requests row and for a text "1" among its texts, the one application
            // added above.
            awaitTexts(root) { row(root) != null && "1" in texts(row(root)!!) }
            row(root)!!.performClick()
            // Tapping the row opens an AlertDialog that lists the waiting requests.
            awaitUntil("the requests") { ShadowAlertDialog.getLatestAlertDialog() != null }
            val list = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            // Each item reads as the applicant's name, an arrow and the group's title.
            assertEquals(listOf("Applicant → $groupTitle"), list.items.map { it.toString() })
            // Picks the single request, then the positive button accepts it.
            list.clickOnItem(0)
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Admission is checked on the backend's group record.
            awaitUntil("the applicant's admission") { "applicant-$me" in group.members }
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
