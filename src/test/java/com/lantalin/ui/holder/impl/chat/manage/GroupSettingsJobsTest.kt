/*
 * Drives the group page's tool rows through real activities, and checks the rules for answering an
 * application through GroupService calls. openTool opens the member's ManageGroupFragment and
 * looks in its Epoxy list for the tool whose text matches a string resource. It then clicks that
 * tool's nearest clickable ancestor, destroys the page, and returns the activity the click
 * started. models finds a row's position and row gives that row's laid-out view, so the tests use
 * them together. signIn makes a fresh user id for each call, so users never clash between tests.
 */
package com.lantalin.ui.holder.impl.chat.manage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.AppTest
import app.contribute.ContributeListModel
import app.ui.groupjoin.GroupAutoJoinModel
import backend.ChatGroup
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import im.model.GroupService
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/**
 * GROUP-AUTO-JOIN and GROUP-CONTRIBUTE from the group page's tools, as a group chat's "more" opens the page;
 * GROUP-APPLY-VERIFY's answer is checked here for its rules, and from the message tab in HomeMessageFragmentTest.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsJobsTest : AppTest() {

    /**
     * A getter, so GroupService is fetched from Koin on each use.
     */
    private val repo get() = GlobalContext.get().get<GroupService>()

    /**
     * Returns the new id, prefix plus a random UUID, after registering it with the prefix as its
     * name and signing in.
     */
    private fun signIn(prefix: String) = "$prefix-${UUID.randomUUID()}".also { backend.users.add(it, prefix); signInAs(it) }

    /**
     * The id comes from the group service, and the group object comes from the server's own store.
     */
    private fun newGroup() = backend.groupChats.group(runBlocking { repo.createImGroup(1).single().groupId })!!

    /**
     * Takes the next started intent, so each call builds the next screen in turn.
     */
    private fun openNext() = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()

    /** The list's row at [position], laid out. */
    private fun EpoxyRecyclerView.row(position: Int): View? {
        // Layout is needed before view holders exist; the result is null when [position] is not
        // bound within 1920 px.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Empty when the adapter is not an Epoxy controller adapter yet.
     */
    private fun EpoxyRecyclerView.models() = (adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()

    /** The member's page of [group], its tool [text] tapped: the page that tool opens. */
    private fun openTool(group: ChatGroup, text: Int): ActivityController<FragmentHostActivity> {
        // Mavericks is initialized before the fragment is started, with debug mode off.
        Mavericks.initialize(debugMode = false)
        // Chat arguments open the page the way a group chat's "more" does.
        FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Chat(group.groupId, "1", group.customId))
        val page = openNext()
        try {
            val list = page.get().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // Depth first: a ViewGroup returns the first match found among its children. Otherwise
            // the view itself is returned when it is a TextView whose text equals the resource
            // string.
            fun tool(v: View?): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tool(g.getChildAt(it)) } }
                ?: v?.takeIf { (it as? TextView)?.text == page.get().getString(text) }
            var found: View? = null
            // Searches every model position on each poll, because rows may bind late.
            awaitUntil("the tool") { found = (0 until list.models().size).firstNotNullOfOrNull { tool(list.row(it)) }; found != null }
            // Climbs from the matching text through its parents to the first view that has a click
            // listener; first() throws if there is none.
            generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        } finally {
            // The page is destroyed even if the search fails, and the intent the click started
            // stays queued for openNext.
            page.pause().stop().destroy()
        }
        return openNext()
    }

    @Test
    fun anOwnerSetsTheAutoJoinLevelFromTheGroupPage() {
        signIn("owner")
        // Level 3 is stored beforehand, so the page must first show it as checked.
        val group = newGroup().apply { autoJoinLevel = 3 }
        val page = openTool(group, R.string.string_manage_group_auto_join)
        try {
            val list = page.get().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // True when the row for [level] shows the check icon made from ic_common_check_true.
            // The cast assumes every model is a GroupAutoJoinModel, and a missing level gives
            // row(-1), which yields false.
            val checked = { level: Int ->
                list.row(list.models().indexOfFirst { (it as GroupAutoJoinModel).level == level })
                    ?.findViewById<ImageView>(R.id.ivRvItemGroupAutoJoinCheck)?.let { shadowOf(it.drawable).createdFromResId == R.drawable.ic_common_check_true } == true
            }
            awaitUntil("level 3 read back") { checked(3) }
            list.row(list.models().indexOfFirst { (it as GroupAutoJoinModel).level == 5 })!!.performClick()
            // The wait passes only when the server holds 5, row 5 is checked and row 3 is no
            // longer checked.
            awaitUntil("level 5 saved and read back") { group.autoJoinLevel == 5 && checked(5) && !checked(3) }
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun anOwnerAdmitsAnApplicant() = runBlocking<Unit> {
        val owner = signIn("owner")
        val group = newGroup()

        val applicant = signIn("applicant")
        // The application is made while signed in as the applicant; the owner then signs back in
        // to answer it.
        repo.applyJoinGroup(group.groupId).single()
        signInAs(owner)
        // The application is addressed as "groupId:applicantId".
        repo.postGroupApplyVerify("${group.groupId}:$applicant", 1).single()
        assertTrue(applicant in group.members)
        // The application is settled: a second review finds none.
        val again = assertThrows(NetException.ServerError::class.java) {
            runBlocking { repo.postGroupApplyVerify("${group.groupId}:$applicant", 1).single() }
        }
        assertEquals("404", again.code)
    }

    @Test
    fun theContributionsPageListsItsGroupsMembersByName() {
        val me = signIn("member")
        // Both groups are created by the same signed-in member.
        val (mine, other) = List(2) { newGroup() }
        backend.users.add("ann-$me", "Ann")
        // Ann contributes twice to this group. The third contribution is the member's own, in the
        // other group, so it must not show on this page.
        backend.groupChats.contribute(mine.groupId, "ann-$me", "a1")
        backend.groupChats.contribute(mine.groupId, "ann-$me", "a2")
        backend.groupChats.contribute(other.groupId, me, "a3")
        val page = openTool(mine, R.string.string_manage_group_contribute)
        try {
            val list = page.get().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            awaitUntil("Ann's row") { list.models().any { it is ContributeListModel } && list.row(0) != null }
            // Exactly one contribution row: Ann's two entries form one row, and the other group's
            // entry is left out.
            assertEquals(1, list.models().count { it is ContributeListModel })
            val row = list.row(0)!!
            assertEquals("Ann", row.findViewById<TextView>(R.id.tvRvItemContributeListName).text.toString())
            // The count text is the resource string formatted with 2, Ann's two contributions.
            assertEquals(page.get().getString(R.string.string_rv_item_apk_count, 2), row.findViewById<TextView>(R.id.tvRvItemContributeListCount).text.toString())
        } finally {
            page.pause().stop().destroy()
        }
    }
}
