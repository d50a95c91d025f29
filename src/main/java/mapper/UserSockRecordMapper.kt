package mapper

import app.user.entity.StockApkItem
import com.lantalin.data.network.entity.resp.RespUserSockRecord

object UserSockRecordMapper : BaseMapper<RespUserSockRecord, StockApkItem>() {
    override fun convert(input: RespUserSockRecord): StockApkItem = StockApkItem(reviewState = input.reviewState)
}
