/*
 * Checks CommunityRepository against communities seeded in the backend. A list page is filtered by
 * tab and sort key, and posts without an id are dropped from the items while the total keeps the
 * server's count. An unknown community's header fails with a ServerError whose code is 404.
 */
package app.repository

import apk.AppItemInfo
import app.AppTest
import backend.CommunityPost
import com.lantalin.data.entity.common.KeyValue
import community.CommunityRepository
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam

/** An app's community through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CommunityRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<CommunityRepository>()

    @Test
    fun listGivesTheTabsPostsInItsSortWithoutTheOnesWithNoId() = runBlocking {
        // Four posts: three in tab-new, one of them with a null id, and p3 in tab-hot, which the
        // tab filter leaves out.
        backend.storeAndCommon.addCommunity(
            "com-apk",
            CommunityPost("p1", "tab-new", "sort-time"),
            CommunityPost(null, "tab-new", "sort-time"),
            CommunityPost("p2", "tab-new", "sort-time"),
            CommunityPost("p3", "tab-hot", "sort-time"),
        )
        val page = repository.loadCommunityApkList(
            PagingParam(1, 10, emptyList(), null), "com-apk", KeyValue("New", "tab-new"), KeyValue("Time", "sort-time")
        ).single()
        // The null-id post is gone and p3 belongs to another tab, leaving p1 and p2 in seeded
        // order.
        assertEquals(listOf(AppItemInfo("p1", ""), AppItemInfo("p2", "")), page.items)
        // 3 counts p1, the null-id post and p2, every tab-new post the server matched.
        assertEquals("the server's total still counts the dropped one", 3, page.total)
    }

    @Test
    fun headerOfAKnownCommunityAndAnErrorForAnUnknownOne() = runBlocking {
        backend.storeAndCommon.addCommunity("com-header")
        // Even seeded with no posts, a known community still yields a header.
        assertNotNull(repository.loadCommunityApkInfo("com-header").single())
        val error = assertThrows(NetException.ServerError::class.java) {
            runBlocking { repository.loadCommunityApkInfo("com-none").single() }
        }
        assertEquals("404", error.code)
    }
}
