package reportconverters

import app.verify.report.VerifyReport
import com.lantalin.data.network.entity.verify.report.RespVerifyReportItem
import mapper.BaseMapper

/**
 * RespVerifyReportItem (响应层) -> VerifyReport (业务层). Neither side has fields yet.
 */
object VerifyReportMapper : BaseMapper<RespVerifyReportItem, VerifyReport>() {

    override fun convert(input: RespVerifyReportItem): VerifyReport = VerifyReport(input.reason)
}
