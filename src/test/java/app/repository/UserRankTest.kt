package app.repository

import api.RankApi
import app.AppTest
import app.rank.mapper.RankUserMapper
import app.rank.user.RankUserItem.RankNumberType
import com.lantalin.data.entity.rank.user.RankUserType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** USER-RANK through the Koin graph (no code opens a rank page): a ranking's users in order, each with its ranked number. */
@RunWith(RobolectricTestRunner::class)
class UserRankTest : AppTest() {

    @Test
    fun theRankingsListTheirUsersInOrderWithWhatTheyCount() = runBlocking {
        backend.apkArea.addRanked("downloaderRank", "user-a", 40)
        backend.apkArea.addRanked("downloaderRank", "user-b", 12)
        backend.apkArea.addRanked("postLikeRank", "user-c", 7)
        val api = GlobalContext.get().get<RankApi>()
        val mapper = RankUserMapper(RankUserType())

        val downloaders = mapper.mapList(api.getDownloaderRank())
        assertEquals(listOf("user-a" to 1, "user-b" to 2), downloaders.map { it.userInfo.userId to it.sort })
        assertEquals(RankNumberType.DloaderCount(40), downloaders.first().numberType)
        assertEquals(RankNumberType.LikeCount(7), mapper.mapList(api.getPostLikeRank()).single().numberType)
    }
}
