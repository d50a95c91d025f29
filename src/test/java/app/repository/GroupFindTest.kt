/*
 * Signs in a fresh user, creates two groups through GroupService and renames the second one
 * directly in the backend. It then checks searchGroups. With a null keyword it returns group ids
 * in the backend's order, capped at 50, and with the unique new title it finds only that group.
 */
package app.repository

import app.AppTest
import im.model.GroupService
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import message.GroupRecommendInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam
import java.util.UUID

/** GROUP-FIND's search (GroupRecommendLoader): no keyword lists every group; a keyword searches by name. */
@RunWith(RobolectricTestRunner::class)
class GroupFindTest : AppTest() {

    @Test
    fun aNullKeywordListsAllGroupsAndAKeywordSearchesByName() = runBlocking<Unit> {
        // A random id keeps this user, and the title built from it, unique across runs.
        val me = "find-" + UUID.randomUUID()
        backend.users.add(me, "Me")
        signInAs(me)
        val repo = GlobalContext.get().get<GroupService>()
        // Each createImGroup flow gives one result, and its groupId is what the backend's group
        // lookup takes.
        val ids = (1..2).map { repo.createImGroup(1).single().groupId }
        val wanted = "Anglers $me"
        backend.groupChats.group(ids[1])!!.title = wanted

        val all = repo.searchGroups(PagingParam<GroupRecommendInfo>(1, 50, emptyList(), null), null).single().items!!.map { it.id }
        // Compared with the backend's customId order, cut to 50 to match the page size.
        assertEquals(backend.groupChats.all().map { it.customId }.take(50), all)
        val found = repo.searchGroups(PagingParam<GroupRecommendInfo>(1, 50, emptyList(), null), wanted).single().items!!.map { it.name }
        assertEquals(listOf(wanted), found)
    }
}
