/*
 * Declares a report submission whose result arrives as a Flow.
 */
package app.report

import com.lantalin.data.entity.report.ReportArgs
import kotlinx.coroutines.flow.Flow

interface ReportApi {
  fun submitReport(args: ReportArgs, reasonList: List<String>, input: String): Flow<Unit>
}
