package app.report

import com.lantalin.data.entity.report.ReportArgs
import xt.f_2

interface ReportApi {
  fun submitReport(args: ReportArgs, reasonList: List<String>, input: String): f_2<Unit>
}
