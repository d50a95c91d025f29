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
import posts.PostsRepository

/** Writing a post through the app's Koin graph: the new post shows in the square's recommend feed. */
@RunWith(RobolectricTestRunner::class)
class PostsCreateTest : AppTest() {

    @Test
    fun aWrittenPostShowsInTheSquare() = runBlocking {
        val koin = GlobalContext.get()

        val id = koin.get<PostsRepository>().createPost("hello square").single()

        val page = koin.get<SquareRepository>()
            .searchSquareByWords(PagingParam(1, PagingData.DEFAULT_PAGE_SIZE, emptyList(), null), "hello").single()
        assertEquals(listOf<SquareItem>(SquareItem.Posts.Normal(SquareItem.Posts.PostsInfo(id))), page.items)
        assertEquals("hello square", backend.square.post(id)?.content)
    }
}
