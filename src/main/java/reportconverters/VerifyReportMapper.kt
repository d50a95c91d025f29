/*
 * Turns one verify-report entry from the server into the app's VerifyReport.
 */
package reportconverters

import app.verify.report.VerifyReport
import com.lantalin.data.network.entity.verify.report.RespVerifyReportItem
import mapper.BaseMapper

/**
 * RespVerifyReportItem (响应层) -> VerifyReport (业务层).
 */
object VerifyReportMapper : BaseMapper<RespVerifyReportItem, VerifyReport>() {

    /**
     * Fields pass through by position: report id, game id, reason.
     */
    override fun convert(input: RespVerifyReportItem): VerifyReport = VerifyReport(input.reportId, input.gameId, input.reason)
}
