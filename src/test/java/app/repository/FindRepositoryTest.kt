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
        backend.storeAndCommon.addUsers("finder-anna", "finder-anton", "finder-ann", "finder-bob")
        val first = repository.findUser(PagingParam(1, 2, emptyList(), null), "finder-an").single()
        assertEquals(2, first.items!!.size)
        assertEquals(3, first.total)
        assertEquals(true, first.hasNext)
        val second = repository.findUser(PagingParam(1, 2, first.items!!, null), "finder-an").single()
        assertEquals(1, second.items!!.size)
        assertEquals(false, second.hasNext)
    }

    @Test
    fun noKeywordSendsNoneAndListsEveryone() = runBlocking {
        backend.storeAndCommon.addUsers("nokey-user")
        val all = repository.findUser(PagingParam(1, 100, emptyList(), null), null).single()
        assertEquals(all.total, all.items!!.size)
        assertTrue(all.total!! >= 1)
    }
}
