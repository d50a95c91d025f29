package app.repository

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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** SQUARE-FOLLOW: the square's follow tab, from the launcher, lists the users I follow (by name) and their posts. */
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
        runBlocking { GlobalContext.get().get<UserService>().setFollowed("star-1", false).first() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
        val tabs = find.requireView().findViewById<LinearLayout>(R.id.tlHomeSquareFind)
        awaitUntil("the follow tab") { tabs.childCount > 1 }
        tabs.getChildAt(1).performClick()
        lateinit var page: SquareFollowFrag
        awaitUntil("the follow page") {
            find.childFragmentManager.fragments.filterIsInstance<SquareFollowFrag>().firstOrNull()?.also { page = it } != null
        }
        awaitUntil("the followed user's row") {
            page.view?.findViewById<RecyclerView>(R.id.rvCommon)?.children
                ?.any { it.findViewById<TextView>(R.id.tvRvItemPersonalUserListUser)?.text?.toString() == "Star" } == true
        }
        assertEquals(listOf("star-1", post), withState(page.viewModel) { s -> s.pagingData.items.map { it.uniqueId } })
        home.pause().stop().destroy()
    }
}
