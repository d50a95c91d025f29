/*
 * Drives the square feed end to end through the Koin graph and the backend object inherited from
 * AppTest. One user creates an IM group and the backend gets a notice pointing at it; then a
 * second user signs in, taps the notice, and must land in the group's chat and see the group's row
 * on the Messages tab. The second case stops the IM client before joining, so the local half of
 * joinNoticeGroup fails, and checks that the server membership is undone. In both cases the owner
 * signs in first and the joiner second, so every later call runs as the joiner.
 */
package app.square.recommend

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.kind.UserService
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.square.find.SquareFindFrag
import com.lantalin.ui.element.traditional.page.home.square.recommend.SquareRecommendFrag
import im.ImManager
import im.ImManagerImpl
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.UUID

/** SQUARE-FEED's notices: on the square tab, a notice's click joins its group and opens the group's chat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareJoinGroupTest : AppTest() {

    @Test
    fun aNoticesClickJoinsItsGroupAndOpensItsChat() {
        val koin = GlobalContext.get()
        // signInAs switches the current user, so the group created next belongs to this owner. The
        // random suffix keeps ids distinct between runs.
        val owner = "owner-${UUID.randomUUID()}".also { backend.users.add(it, "Owner"); signInAs(it) }
        // createImGroup is expected to emit exactly one result, because single() throws if the
        // flow emits none or more than one.
        val groupId = runBlocking { koin.get<GroupService>().createImGroup(1).single().groupId }
        backend.square.addNotice("join our group", groupId)
        // The avatar is a CDN object of a known colour, so the Messages row can later be checked
        // by both its address and its pixel colour through showsPicture.
        backend.cdn.put("groups/notice.png", photo("notice.png", 0x22AA77).readBytes())
        backend.groupChats.group(groupId)!!.avatar = backend.cdn.address("groups/notice.png")
        // Signing in as the joiner after the owner makes every later call act as this user.
        // Loading the profile and waiting for the IM login means the join starts with a signed-in
        // IM client.
        val me = "me-${UUID.randomUUID()}".also { backend.users.add(it, "Me"); signInAs(it) }
        runBlocking { koin.get<UserService>().getCurrentUserProfile().first() }
        val im = koin.get<ImManager>() as ImManagerImpl
        awaitUntil("the IM signed in") { im.isLoggedIn() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            // Child index 2 of the tab bar is taken to be the square tab, so reordering the tabs
            // breaks this lookup.
            home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
            // single throws if zero or several fragments are visible, so the tab switch must leave
            // exactly the find fragment showing.
            val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
            lateinit var list: RecyclerView
            // The feed fragment and its rows appear asynchronously. The loop polls until the
            // recycler has at least one child and stores it in list, which stays unassigned until
            // then.
            awaitUntil("the notice") {
                val feed = find.childFragmentManager.fragments.filterIsInstance<SquareRecommendFrag>().firstOrNull()
                feed?.view?.findViewById<RecyclerView>(R.id.rvCommon)?.takeIf { it.childCount > 0 }?.also { list = it } != null
            }
            val notice = list.getChildAt(0)
            assertEquals("join our group", notice.findViewById<TextView>(R.id.tvRvItemHomeSquareNoticeNotice).text.toString())

            // The click joins the group and then starts the chat activity. nextStartedActivity is
            // consumed when read, so it is polled and kept once it is non-null.
            notice.performClick()
            lateinit var chat: android.content.Intent
            awaitUntil("the chat") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { chat = it } != null }
            assertEquals(ChatHomeActivity::class.java.name, chat.component?.className)
            // Members are read from the backend, so this checks the server-side join and not only
            // local state.
            assertEquals(setOf(owner, me), backend.groupChats.group(groupId)!!.members)
            // The Messages tab lists the joined group with its avatar.
            home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
            awaitUntil("the group's row drawn") {
                home.get().findViewById<android.view.View>(R.id.ivRvItemHomeConversationGroupAvatar).showsPicture(backend.cdn.address("groups/notice.png"), 0x22AA77)
            }
        } finally {
            // Tearing down in finally keeps a failed assertion from leaving the activity running.
            home.pause().stop().destroy()
        }
    }

    @Test
    fun aJoinThatFailsLocallyIsUndoneOnTheServer() {
        val koin = GlobalContext.get()
        "owner-${UUID.randomUUID()}".also { backend.users.add(it, "Owner"); signInAs(it) }
        // The group is created as the owner before the joiner signs in, so the joiner is not a
        // member yet.
        val groupId = runBlocking { koin.get<GroupService>().createImGroup(1).single().groupId }
        val me = "me-${UUID.randomUUID()}".also { backend.users.add(it, "Me"); signInAs(it) }
        // The IM client is stopped, so the local join fails.
        (koin.get<ImManager>() as ImManagerImpl).cancel()
        // Also removes the entry kept in CacheMemoryStaticUtils under imLogin before the join is
        // attempted.
        CacheMemoryStaticUtils.remove("imLogin")

        // runCatching turns the join's exception into a Result, so the server state can still be
        // asserted afterwards.
        val result = runBlocking { runCatching { koin.get<GroupService>().joinNoticeGroup(groupId).single() } }
        assertTrue(result.isFailure)
        // The join failed locally, so the server must no longer list the joiner among the group's
        // members.
        assertFalse(me in backend.groupChats.group(groupId)!!.members)
    }
}
