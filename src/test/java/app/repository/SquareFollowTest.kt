package app.repository

import app.AppTest
import app.kind.UserService
import app.square.api2.SquareRepository
import com.lantalin.data.entity.square.SquareItem
import kotlinx.coroutines.flow.first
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
        backend.users.add("fan-9", "Fan")
        backend.users.add("user-9", "Star")
        backend.users.add("user-8", "Other")
        signInAs("fan-9")
        val older = backend.square.addPost("older", uid = "user-9")
        val newer = backend.square.addPost("newer", uid = "user-9")
        backend.square.addPost("not followed", uid = "user-8")
        GlobalContext.get().get<UserService>().setFollowed("user-9", false).first()
        val repository = GlobalContext.get().get<SquareRepository>()

        val page = repository.getFollowFeed(PagingParam(1, PagingData.DEFAULT_PAGE_SIZE, emptyList(), null), null).single()

        assertEquals(
            listOf(
                SquareFollowFeed.UserFeed(SquareFollowUser("user-9", "", "Star", "Star", "", 1, 0, true), SquareItem.Posts.PostsInfo(newer)),
                SquareFollowFeed.PostsFeed(SquareItem.Posts.PostsInfo(newer)),
                SquareFollowFeed.PostsFeed(SquareItem.Posts.PostsInfo(older)),
            ),
            page.items,
        )
    }
}
