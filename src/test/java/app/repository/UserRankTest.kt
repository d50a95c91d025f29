/*
 * Checks the user rankings in two ways. The UI test seeds two ranked users, one with an avatar on
 * `backend.cdn`, and opens the home screen's message tab. It then reads the sort, name and number
 * texts of each `RvItemHomeMsgRank` row after forcing the list through measure and layout. The
 * second test calls `RankApi` directly, maps the results with `RankUserMapper`, and checks each
 * user's place and the number type that fits the ranking.
 */
package app.repository

import android.view.View
import android.widget.LinearLayout
import api.RankApi
import app.AppTest
import app.rank.mapper.RankUserMapper
import app.rank.user.RankUserItem.RankNumberType
import com.lantalin.data.entity.rank.user.RankUserType
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.message.HomeMessageFragment
import com.lantalin.ui.element.traditional.page.home.message.rank.RvItemHomeMsgRank
import androidx.core.view.children
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** USER-RANK: the launcher's message tab lists the level ranking's users by name; the rankings through the Koin graph, each user with its ranked number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserRankTest : AppTest() {

    @Test
    fun theMessageTabShowsTheRankedUsersByName() {
        backend.users.add("ranked-anna", "Anna")
        backend.users.add("ranked-bob", "Bob")
        backend.cdn.put("image/anna.png", photo("anna.png", 0x7733AA).readBytes())
        backend.users.get("ranked-anna")!!.avatar = backend.cdn.host + "image/anna.png"
        // Added lower value first: the ranking numbers them by value, highest first.
        backend.apkArea.addRanked("levelRank", "ranked-bob", 30)
        backend.apkArea.addRanked("levelRank", "ranked-anna", 90)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Child index 3 of the tab strip opens the message tab.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(3).performClick()
        val tab = home.get().supportFragmentManager.fragments.single { it is HomeMessageFragment } as HomeMessageFragment
        val list = tab.viewBinding.rvCommon
        fun rows(): List<List<String>> {
            // A RecyclerView creates its rows during layout, so each read first measures and lays
            // the list out at an exact 1080 × 1920 to pick up the rows for its current data.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.children.filterIsInstance<RvItemHomeMsgRank>().map { row ->
                with(row.viewBinding) { listOf(tvRvItemHomeMsgRankSort, tvRvItemHomeMsgRankUser, tvRvItemHomeMsgRankNumber).map { it.text.toString() } }
            }.toList()
        }
        awaitUntil("the ranked users") { rows().size == 2 }
        assertEquals(listOf(listOf("1", "Anna", "90"), listOf("2", "Bob", "30")), rows())
        // Anna's row draws her avatar from the CDN.
        awaitUntil("Anna's avatar") { rows(); list.children.filterIsInstance<RvItemHomeMsgRank>().first().viewBinding.ivRvItemHomeMsgRankAvatar.showsPicture(backend.cdn.host + "image/anna.png", 0x7733AA) }
        home.pause().stop().destroy()
    }

    @Test
    fun theRankingsListTheirUsersInOrderWithWhatTheyCount() = runBlocking {
        backend.apkArea.addRanked("downloaderRank", "user-a", 40)
        backend.apkArea.addRanked("downloaderRank", "user-b", 12)
        backend.apkArea.addRanked("postLikeRank", "user-c", 7)
        val api = GlobalContext.get().get<RankApi>()
        val mapper = RankUserMapper(RankUserType())

        val downloaders = mapper.mapList(api.getDownloaderRank())
        // user-a's 40 is above user-b's 12, so they are sorted 1 and 2.
        assertEquals(listOf("user-a" to 1, "user-b" to 2), downloaders.map { it.userInfo.userId to it.sort })
        // The downloader ranking maps to a DloaderCount and the post-like ranking to a LikeCount,
        // each carrying the ranked value.
        assertEquals(RankNumberType.DloaderCount(40), downloaders.first().numberType)
        assertEquals(RankNumberType.LikeCount(7), mapper.mapList(api.getPostLikeRank()).single().numberType)
    }
}
