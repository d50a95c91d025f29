package norvobex

import app.verify.model.VerifyApkSummary
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkDetail
import mapper.BaseMapper

/**
 * RespVerifyApkDetail (响应层) -> VerifyApkSummary (业务层). Neither side has fields yet.
 */
object VerifyApkDetailMapper : BaseMapper<RespVerifyApkDetail, VerifyApkSummary>() {

    override fun convert(input: RespVerifyApkDetail): VerifyApkSummary = VerifyApkSummary()
}
