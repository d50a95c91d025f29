/*
 * Overrides BaseMapper's convert; a review record keeps only the app's label.
 */
package norvobex

import app.verify.model.VerifyApkRecord
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkRecordItem
import mapper.BaseMapper

/**
 * RespVerifyApkRecordItem (响应层) -> VerifyApkRecord (业务层).
 */
object VerifyApkRecordMapper : BaseMapper<RespVerifyApkRecordItem, VerifyApkRecord>() {

    /**
     * No other field of the record is read.
     */
    override fun convert(input: RespVerifyApkRecordItem): VerifyApkRecord = VerifyApkRecord(input.label)
}
