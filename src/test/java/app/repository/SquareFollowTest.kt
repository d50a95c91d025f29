/*
 * Opens the launcher, switches to the square's follow tab, and checks the feed built for a user
 * who follows one other user. The feed lists the followed user first, then that user's post, and
 * leaves out posts by users not followed. The follow button on the user's row is then clicked
 * twice. Each toggle must reach `backend` and the view model's state.
 */
package app.repository

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.kind.UserService
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.square.find.SquareFindFrag
import com.lantalin.ui.element.traditional.page.home.square.follow.SquareFollowFrag
import kotlinx.coroutines.flow.first
import mapper.TimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import square.follow.SquareFollowFeed

/** SQUARE-FOLLOW: the square's follow tab, from the launcher, lists the users I follow (by name), each with a follow button, and their posts with their time. */
@RunWith(RobolectricTestRunner::class)
class SquareFollowTest : AppTest() {

    @Test
    fun theFollowTabListsThePostsOfAUserIFollowed() {
        backend.users.add("fan-1", "Fan")
        backend.users.add("star-1", "Star")
        backend.users.add("other-1", "Other")
        signInAs("fan-1")
        val post = backend.square.addPost("a post by the star", uid = "star-1")
        backend.square.addPost("a post by another", uid = "other-1")
        // This call makes fan-1 follow star-1 before the screen opens.
        runBlocking { GlobalContext.get().get<UserService>().setFollowed("star-1", false).first() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The third tab (index 2) is the square.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        // Exactly one fragment must be visible after the tab switch.
        val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
        val tabs = find.requireView().findViewById<LinearLayout>(R.id.tlHomeSquareFind)
        awaitUntil("the follow tab") { tabs.childCount > 1 }
        // The second tab is the follow tab.
        tabs.getChildAt(1).performClick()
        lateinit var page: SquareFollowFrag
        awaitUntil("the follow page") {
            find.childFragmentManager.fragments.filterIsInstance<SquareFollowFrag>().firstOrNull()?.also { page = it } != null
        }
        awaitUntil("the followed user's row") {
            page.view?.findViewById<RecyclerView>(R.id.rvCommon)?.children
                ?.any { it.findViewById<TextView>(R.id.tvRvItemPersonalUserListUser)?.text?.toString() == "Star" } == true
        }
        // The user's row comes first, then the star's post. The other user's post is absent.
        assertEquals(listOf("star-1", post), withState(page.viewModel) { s -> s.pagingData.items.map { it.uniqueId } })
        // The post's row shows when it was written, not a fixed like count; the user's button unfollows, then follows again.
        val rows = { page.requireView().findViewById<RecyclerView>(R.id.rvCommon).children.toList() }
        // The expected text uses the same formatter the row should use for the post's time.
        val time = TimeFormatter.friendlyTime(backend.square.post(post)!!.time)
        awaitUntil("the post's time") { rows().any { it.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsTime)?.text?.toString() == time } }
        assertEquals("", rows().firstNotNullOf { it.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsLike) }.text.toString())
        // The first click must unfollow and the second follow again. Both `backend` and the first
        // feed item's state must agree each time.
        for (following in listOf(false, true)) {
            rows().firstNotNullOf { it.findViewById<View>(R.id.btnRvItemPersonalUserListUserFollow) }.performClick()
            awaitUntil("followed: $following") {
                backend.users.follows("fan-1", "star-1") == following &&
                    withState(page.viewModel) { s -> (s.pagingData.items.first() as SquareFollowFeed.UserFeed).user.isFollowed } == following
            }
        }
        // Tears down the activity so it does not leak into later tests.
        home.pause().stop().destroy()
    }
}
