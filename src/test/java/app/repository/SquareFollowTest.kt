package app.repository

import app.AppTest
import app.square.api2.SquareRepository
import com.lantalin.data.entity.square.SquareItem
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingData
import paging.PagingParam
import square.follow.SquareFollowFeed
import square.follow.SquareFollowUser

/** The square's follow list through the app's Koin graph: followed users with their newest post, then their posts. */
@RunWith(RobolectricTestRunner::class)
class SquareFollowTest : AppTest() {

    @Test
    fun theFollowListGivesFollowedUsersAndTheirPosts() = runBlocking {
        val older = backend.square.addPost("older", uid = "user-9")
        val newer = backend.square.addPost("newer", uid = "user-9")
        backend.square.addPost("not followed", uid = "user-8")
        backend.square.addFollow("user-9")
        val repository = GlobalContext.get().get<SquareRepository>()

        val page = repository.getFollowFeed(PagingParam(1, PagingData.DEFAULT_PAGE_SIZE, emptyList(), null), null).single()

        assertEquals(
            listOf(
                SquareFollowFeed.UserFeed(SquareFollowUser("user-9", "", "user-9", "user-9", "", 1, 0, true), SquareItem.Posts.PostsInfo(newer)),
                SquareFollowFeed.PostsFeed(SquareItem.Posts.PostsInfo(newer)),
                SquareFollowFeed.PostsFeed(SquareItem.Posts.PostsInfo(older)),
            ),
            page.items,
        )
    }
}
