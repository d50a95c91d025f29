package com.lantalin.ui.holder.impl.chat.manage

import app.AppTest
import com.airbnb.mvrx.Success
import contributionlist.ContributionListViewModel
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * GROUP-AUTO-JOIN and GROUP-CONTRIBUTE: no page of the tree reaches them, so they run through the
 * app's Koin graph (GroupService, the contribution list's view model); GROUP-APPLY-VERIFY's answer is
 * checked here for its rules, and from the message tab in HomeMessageFragmentTest.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsJobsTest : AppTest() {

    private val repo get() = GlobalContext.get().get<GroupService>()

    private fun signIn(prefix: String) = "$prefix-${UUID.randomUUID()}".also { backend.users.add(it, prefix); signInAs(it) }

    @Test
    fun anOwnerSetsTheAutoJoinLevelAndAdmitsAnApplicant() = runBlocking<Unit> {
        val owner = signIn("owner")
        val group = backend.groupChats.group(repo.createImGroup(1).single().groupId)!!
        repo.saveGroupAutoJoin(group.groupId, 3).single()
        assertEquals(3, group.autoJoinLevel)

        val applicant = signIn("applicant")
        repo.applyJoinGroup(group.groupId).single()
        signInAs(owner)
        repo.postGroupApplyVerify("${group.groupId}:$applicant", 1).single()
        assertTrue(applicant in group.members)
        // The application is settled: a second review finds none.
        val again = assertThrows(NetException.ServerError::class.java) {
            runBlocking { repo.postGroupApplyVerify("${group.groupId}:$applicant", 1).single() }
        }
        assertEquals("404", again.code)
    }

    @Test
    fun theContributionListPagesItsGroupsMessageLog() {
        signIn("member")
        val (mine, other) = List(2) { backend.groupChats.group(runBlocking { repo.createImGroup(1).single().groupId })!! }
        mine.contributions += listOf("c1", "c2")
        other.contributions += "c3"
        val vm = ContributionListViewModel(mine.customId, GlobalContext.get())
        vm.reload()
        val loaded = runBlocking { withTimeout(10_000) { vm.stateFlow.first { it.pagingData.loadState is Success } } }
        assertEquals(listOf("c1", "c2"), loaded.pagingData.items.map { it.uniqueId })
    }
}
