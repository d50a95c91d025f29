/*
 * Checks user search through FindRepository. A keyword matches nicknames regardless of case, and
 * results page on by passing back the items already loaded. A null keyword lists every user, with
 * a total equal to the item count.
 */
package app.repository

import app.AppTest
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam

/** The user search through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class FindRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<FindRepository>()

    @Test
    fun findUserGivesTheMatchingUsersPageByPage() = runBlocking {
        // Finder-Anna differs only in case, so "finder-an" matching it shows case is ignored;
        // finder-bob does not match.
        listOf("Finder-Anna", "finder-anton", "finder-ann", "finder-bob").forEach { backend.users.add("id-$it", it) }
        val first = repository.findUser(PagingParam(1, 2, emptyList(), null), "finder-an").single()
        assertEquals(listOf("id-Finder-Anna" to "Finder-Anna", "id-finder-anton" to "finder-anton"), first.items!!.map { it.userId to it.nickname })
        // total counts all 3 matches although the page size is 2.
        assertEquals(3, first.total)
        assertEquals(true, first.hasNext)
        // Passing the first page's items returns the rest, one user, with hasNext false.
        val second = repository.findUser(PagingParam(1, 2, first.items!!, null), "finder-an").single()
        assertEquals(1, second.items!!.size)
        assertEquals(false, second.hasNext)
    }

    @Test
    fun noKeywordSendsNoneAndListsEveryone() = runBlocking {
        backend.users.add("nokey-user", "Nokey")
        // A page size of 100 is taken to hold every user, so total and item count agree.
        val all = repository.findUser(PagingParam(1, 100, emptyList(), null), null).single()
        assertEquals(all.total, all.items!!.size)
        assertTrue(all.total!! >= 1)
    }
}
