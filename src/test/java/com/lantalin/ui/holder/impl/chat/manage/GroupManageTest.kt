/*
 * Exercises ManageGroupVM and ManageUserVM directly, with no UI. Each test creates a group through
 * GroupService, calls the view model's actions, and waits on the matching Async field in
 * stateFlow. After each action, the group object that backend.groupChats returns is read to see
 * what the server now holds. A fresh user signs in before each test, and signInAs is called before
 * the view model calls that should act as a different user.
 */
package com.lantalin.ui.holder.impl.chat.manage

import app.AppTest
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupVM
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserArgs
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserVM
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import state.ManageUserState
import java.util.UUID

/**
 * GROUP-MANAGE, GROUP-JOIN and GROUP-MANAGE-USER through their view models, built from the app's
 * Koin graph as their Mavericks factories build them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class GroupManageTest : AppTest() {

    /**
     * A getter, so Koin is looked up on each use.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var me: String

    @Before
    fun signIn() {
        // The random suffix gives each test its own user id.
        me = "group-" + UUID.randomUUID()
        backend.users.add(me, "Me")
        signInAs(me)
    }

    /** A new group of the signed-in user, as the server keeps it. */
    private fun newGroup() = runBlocking { koin.get<GroupService>().createImGroup(1).single() }
        .let { backend.groupChats.group(it.groupId)!! }

    /**
     * Waits up to 10 seconds for the first state whose selected Async is Success or Fail, passing
     * over Uninitialized and Loading. A Fail is rethrown as an AssertionError carrying its error;
     * otherwise that state is returned. If the timeout runs out, withTimeout throws.
     */
    private fun <S : MavericksState, T> MavericksViewModel<S>.settled(async: (S) -> Async<T>): S = runBlocking {
        withTimeout(10_000) { stateFlow.first { async(it) is Success || async(it) is Fail } }
            .also { (async(it) as? Fail)?.let { fail -> throw AssertionError(fail.error) } }
    }

    @Test
    fun aMemberRenamesPinsHidesAndLeavesTheGroup() {
        val group = newGroup()
        val vm = ManageGroupVM(koin, ManageGroupArgs.Chat(group.groupId, "1", group.customId))
        // The new title is checked on the server's group once the update settles.
        vm.updateTitle("Anglers")
        vm.settled { it.updateInfoAsync }
        assertEquals("Anglers", group.title)

        vm.toggleTopChat()
        // Pinning is read from secondFlag: the wait lasts until a state with the flag set appears.
        assertTrue(runBlocking { withTimeout(10_000) { vm.stateFlow.first { it.secondFlag } }.secondFlag })

        // The info is loaded first, because hiding does nothing until it has been loaded, as the
        // last test shows.
        vm.loadData()
        vm.settled { it.loadInfoAsync }
        vm.toggleHideGroup()
        // The state in which the hide settled must already carry loadInfoAsync with isHidden set.
        assertEquals(true, vm.settled { it.hideAsync }.loadInfoAsync()!!.isHidden)
        assertTrue(group.isHidden)

        vm.exitGroup()
        // Leaving is checked on the server's member list.
        vm.settled { it.exitAsync }
        assertFalse(me in group.members)
    }

    @Test
    fun anInviteeAcceptsTheInvitationAVisitorAppliesToAClosedGroupAndAPostsReaderJoins() {
        // The owner is registered and signed in, so the group below is created by the owner.
        signInAs("owner-$me".also { backend.users.add(it, "Owner") })
        // The invite under id "r1" comes from the owner, and the group is closed to free joining.
        val group = newGroup().apply { invites["r1"] = "owner-$me"; isOpen = false }
        signInAs(me)

        // The Invite form carries the invite id that was just stored.
        val invited = ManageGroupVM(koin, ManageGroupArgs.Invite(group.groupId, "1", "r1"))
        invited.loadInviteInfo()
        assertEquals("Owner", invited.settled { it.fetchInviteAsync }.fetchInviteAsync()!!.inviterNick)
        invited.agreeInvite()
        invited.settled { it.agreeInviteAsync }
        assertTrue(me in group.members)

        val visitor = "visitor-$me".also { backend.users.add(it, "Visitor"); signInAs(it) }
        val vm = ManageGroupVM(koin, ManageGroupArgs.Visitor(group.groupId, "1"))
        vm.loadData()
        vm.settled { it.loadInfoAsync }
        vm.applyJoin()
        vm.settled { it.applyJoinAsync }
        // Applying again keeps the one request.
        ManageGroupVM(koin, ManageGroupArgs.Visitor(group.groupId, "1")).run { loadData(); settled { it.loadInfoAsync }; applyJoin(); settled { it.applyJoinAsync } }
        assertEquals(listOf(visitor), group.applies)
        // On a closed group, applying does not make the visitor a member.
        assertFalse(visitor in group.members)

        // A post's reader joins through the Posts form's accept.
        val reader = "reader-$me".also { backend.users.add(it, "Reader"); signInAs(it) }
        // The Posts form is given the group's customId, not its groupId.
        val fromPost = ManageGroupVM(koin, ManageGroupArgs.Posts(group.customId, "1", null))
        fromPost.loadInviteInfo()
        assertEquals(group.title, fromPost.settled { it.fetchInviteAsync }.fetchInviteAsync()!!.groupName)
        fromPost.agreeInvite()
        fromPost.settled { it.agreeInviteAsync }
        assertTrue(reader in group.members)
    }

    @Test
    fun aGroupManagerBansAndRemovesAMember() {
        val group = newGroup().apply { members += "member-$me" }
        // The state is marked as a group, and the target is the member added on the line above.
        val vm = ManageUserVM(koin, ManageUserState(isGroup = true), ManageUserArgs.Group(group.groupId, "member-$me"))
        vm.banChat(7)
        vm.settled { it.postBanAsync }
        // banChat(7) is stored on the server as chatBan 7 for that member.
        assertEquals(mapOf("chatBan" to 7), backend.groupChats.bans["member-$me"])

        vm.cullUser()
        vm.settled { it.cullUserAsync }
        // Once removed, the member is gone from the server's list.
        assertFalse("member-$me" in group.members)
    }

    @Test
    fun hidingWaitsForTheGroupInfoAndAUsersChatFlagsNeedAPrivateChat() {
        val group = newGroup()
        val vm = ManageGroupVM(koin, ManageGroupArgs.Chat(group.groupId, "1", group.customId))
        // Nothing is sent before the group's info is loaded.
        vm.toggleHideGroup()
        // A fixed sleep gives any stray request time to arrive before the checks.
        Thread.sleep(500)
        assertFalse(group.isHidden)
        // hideAsync staying Uninitialized shows the toggle never started a request.
        assertEquals(com.airbnb.mvrx.Uninitialized, runBlocking { vm.stateFlow.first() }.hideAsync)

        // In a group the user's pin is not the manager's to change.
        val user = ManageUserVM(koin, ManageUserState(isGroup = true), ManageUserArgs.Group(group.groupId, "x"))
        user.toggleTopChat()
        Thread.sleep(300)
        // isTop stays false after the toggle, because this state is marked as a group.
        assertFalse(runBlocking { user.stateFlow.first() }.isTop)
    }
}
