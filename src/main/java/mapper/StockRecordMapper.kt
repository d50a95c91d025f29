/*
 * Builds a stock record by combining IndexApkMapper, UserInfoMapper and TimeFormatter.
 */
package mapper

import com.lantalin.data.network.entity.resp.RespIndexStockRecord
import indexdata.IndexStockRecord
import mapper.BaseMapper

/** One stock record (ApkApi.getStockRecord). */
object StockRecordMapper : BaseMapper<RespIndexStockRecord, IndexStockRecord>() {
    /**
     * The time is shown in TimeFormatter's default yyyy-MM-dd HH:mm pattern, in local time;
     * UserInfoMapper turns a null user into the not-loaded UserInfo().
     */
    override fun convert(input: RespIndexStockRecord): IndexStockRecord =
        IndexStockRecord(IndexApkMapper.convert(input.apk), UserInfoMapper.convert(input.user), TimeFormatter.format(input.time))
}
