/*
 * Maps a rank-user network response to a RankUserItem by converting its user info and choosing a
 * number type from the response's type code. The mapper's rankType is set on every item it
 * produces.
 */
package app.rank.mapper

import app.rank.user.RankUserItem
import app.rank.user.RankUserItem.RankNumberType
import com.lantalin.data.entity.rank.user.RankUserType
import com.lantalin.data.network.entity.rank.RespRankUserItem
import converter.UserInfoConverter
import mapper.BaseMapper

class RankUserMapper(
    private val rankType: RankUserType,
) : BaseMapper<RespRankUserItem, RankUserItem>() {

    override fun RespRankUserItem.toItem(): RankUserItem {
        val userInfo = UserInfoConverter.instance.toSimpleUserInfo(this.userInfo)
        // Codes 0 to 5 each wrap value in their own number type, and any other code gives
        // NoValueNumber. Only code 0 scales the value, so a value of 90 becomes 90000.
        val numberType = when (this.type) {
            // 活跃时间, 不过是毫秒数
            0 -> RankNumberType.ActiveTime(this.value.times(1000L))
            // Codes 1 to 5 pass value through unchanged.
            1 -> RankNumberType.DloaderCount(this.value)
            // 邀请数量
            2 -> RankNumberType.InvitedCount(this.value)
            // 点赞数量
            3 -> RankNumberType.LikeCount(this.value)
            // 活跃天数
            4 -> RankNumberType.ActiveDays(this.value)
            // 等级 昨日经验
            5 -> RankNumberType.YesterdayExperience(this.value)

            // 未知的类型
            else -> RankNumberType.NoValueNumber
        }

        // sort and activeTime are copied exactly as received.
        val sort = this.sort
        val activeTime = this.activeTime
        return RankUserItem(
            userInfo = userInfo,
            sort = sort,
            activeTime = activeTime,
            numberType = numberType,
            rankType = rankType,
        )
    }
}
