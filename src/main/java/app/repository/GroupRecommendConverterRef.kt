/*
 * Turns GroupRecommendInfoMapper's convert method into a function value mapping one
 * RespGroupRecommendInfo to a GroupRecommendInfo for use as a Function1.
 */
package app.repository

import com.lantalin.data.network.entity.message.RespGroupRecommendInfo
import app.group.mapper.GroupRecommendInfoMapper
import message.GroupRecommendInfo

class GroupRecommendConverterRef(private val receiver: GroupRecommendInfoMapper) : Function1<RespGroupRecommendInfo, GroupRecommendInfo> {
    override fun invoke(p1: RespGroupRecommendInfo): GroupRecommendInfo {
        return receiver.convert(p1)
    }
}
