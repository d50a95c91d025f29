package app.repository

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.apk.click.PostsTopicSelectUseCase
import app.square.api2.SquareRepository
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paging.PagingData
import paging.PagingParam
import posts.PostsRepository
import topic.PostsTopicSelectViewModel
import java.time.Duration

/** Writing a post through the app's Koin graph: the new post shows in the square's recommend feed; its topics come from the topic picker. */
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

    @Test
    fun theTopicPickerListsTheSquaresTopicsAndHandsOnThePickedOne() {
        backend.square.addTopic("t1", "Games")
        backend.square.addTopic("t2", "Tools")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val screen = home.get().supportFragmentManager.fragments.single { it.isVisible } as BaseFragment
        var picked: List<KeyValue>? = null
        val picker = PostsTopicSelectUseCase(screen, PostsTopicSelectViewModel(GlobalContext.get())) { picked = it }
        picker.bind()
        picker.startSelect(emptyList(), "", true)

        lateinit var topics: RecyclerView
        val end = System.currentTimeMillis() + 10_000
        while (home.get().findViewById<RecyclerView?>(R.id.rvDialogCreatePostsTopicSelect)?.also { topics = it }?.childCount != 2) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the topics" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        topics.getChildAt(1).performClick()
        home.get().findViewById<View>(R.id.btnDialogCreatePostsTopicSelectConfirm).performClick()
        assertEquals(listOf(KeyValue("t2", "Tools")), picked)
        home.pause().stop().destroy()
    }
}
