/*
 * Overrides BaseMapper's convert to wrap a reserve record's app, mapped by UserApkMapper, in a
 * TopicItem.
 */
package mapping

import app.user.entity.TopicItem
import com.lantalin.data.network.entity.resp.RespUserReserveRecord
import mapper.BaseMapper
import mapper.UserApkMapper

object UserReserveRecordMapper : BaseMapper<RespUserReserveRecord, TopicItem>() {
    override fun convert(input: RespUserReserveRecord): TopicItem = TopicItem(apk = UserApkMapper.map(input.apk))
}
