/*
 * Checks the store repository's listing calls by seeding apps and categories into
 * `backend.storeAndCommon`, resolving `StoreRepository` from the global Koin context and reading
 * the single value each returned flow emits. The calls cover recommended categories, a category's
 * apps, rankings, reservable apps, search and paging. Each test uses its own area and app ids, so
 * its counts depend only on what that test seeds. A list starts from `firstPage`, and a later page
 * is asked for by passing the page already shown together with its items.
 */
package app.repository

import app.AppTest
import backend.StoreApp
import com.lantalin.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam
import store.StoreRankingParam
import store.StoreRepository

/** The store's lists through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryTest : AppTest() {

    /**
     * Resolved from GlobalContext on each access rather than held, so every call uses whatever
     * graph is current when the test runs.
     */
    private val repository get() = GlobalContext.get().get<StoreRepository>()

    /**
     * Page 1 with no items shown yet and a null last argument; the type parameter only fixes the
     * item type the call expects.
     */
    private fun <T> firstPage(size: Int) = PagingParam<T>(1, size, emptyList(), null)

    @Test
    fun recommendListsTheAreasCategoriesAndACategorysApps() = runBlocking {
        backend.storeAndCommon.addCategory("rec-area", "rec-cat-1")
        backend.storeAndCommon.addCategory("rec-area", "rec-cat-2")
        backend.storeAndCommon.addCategory("other-area", "rec-cat-3")
        backend.storeAndCommon.addApps(StoreApp("rec-a", "Alpha", "other-area", categoryId = "rec-cat-1"))

        // Only the two categories added under rec-area count; rec-cat-3 sits in other-area.
        val categories = repository.getRecommendList(firstPage(10), StoreAreaParam("rec-area")).single()
        assertEquals(2, categories.items!!.size)
        val apps = repository.getMoreRecommendList(firstPage(10), "rec-cat-1").single()
        assertEquals("a category's apps are not limited to an area", 1, apps.items!!.size)
    }

    @Test
    fun rankingsListTheAreasAppsOfTheRankAndTheReservable() = runBlocking {
        backend.storeAndCommon.addApps(
            StoreApp("rank-a", "A", "rank-area", rankKeys = setOf("hot")),
            StoreApp("rank-b", "B", "rank-area", rankKeys = setOf("hot", "new"), reservable = true),
            StoreApp("rank-c", "C", "rank-other", rankKeys = setOf("hot"), reservable = true),
        )
        val area = StoreAreaParam("rank-area")
        // "hot" in rank-area matches rank-a and rank-b (rank-c is in rank-other), so 2; "new"
        // matches only rank-b, so 1; the only reservable app in rank-area is rank-b, so 1.
        assertEquals(2, repository.getRankingList(firstPage(10), area, StoreRankingParam("hot")).single().items!!.size)
        assertEquals(1, repository.getRankingList(firstPage(10), area, StoreRankingParam("new")).single().items!!.size)
        assertEquals(1, repository.getReserveList(firstPage(10), area).single().items!!.size)
    }

    @Test
    fun searchFindsTheAreasAppsByName() = runBlocking {
        backend.storeAndCommon.addApps(StoreApp("find-a", "Chess Club", "find-area"), StoreApp("find-b", "Racing", "find-area"))
        // The lower-case word finds "Chess Club", so the match ignores case, and "Racing" is left
        // out: 1 of 2.
        assertEquals(1, repository.talsaTro(firstPage(10), StoreAreaParam("find-area"), "chess").single().items!!.size)
    }

    @Test
    fun aFullPageMayHaveMoreAndAShortPageIsTheLast() = runBlocking {
        backend.storeAndCommon.addApps(*(1..5).map { StoreApp("page-$it", "App $it", "page-area", rankKeys = setOf("top")) }.toTypedArray())
        val area = StoreAreaParam("page-area")
        val top = StoreRankingParam("top")

        val first = repository.getRankingList(firstPage(3), area, top).single()
        assertEquals(3, first.items!!.size)
        assertEquals(true, first.hasNext)
        assertEquals(false, first.hasPrevious)

        // Passing page 1 with its three items asks for the next page: of five apps, 3 came first,
        // so page 2 holds the remaining 2 and has no next.
        val second = repository.getRankingList(PagingParam(1, 3, first.items!!, null), area, top).single()
        assertEquals(2, second.page)
        assertEquals(2, second.items!!.size)
        assertEquals(false, second.hasNext)
        assertEquals(true, second.hasPrevious)
    }
}
