package mapping

import app.user.entity.TopicItem
import com.lantalin.data.network.entity.resp.RespUserReserveRecord
import mapper.BaseMapper

object UserReserveRecordMapper : BaseMapper<RespUserReserveRecord, TopicItem>() {
    override fun convert(input: RespUserReserveRecord): TopicItem = TopicItem()
}
