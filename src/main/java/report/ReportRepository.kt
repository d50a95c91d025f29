package report

import com.lantalin.data.entity.report.ReportArgs
import kotlinx.coroutines.flow.Flow

/** Reports of an album, user, app or post. */
interface ReportRepository {

    fun postReport(args: ReportArgs, reasonList: List<String>, input: String?): Flow<Unit>
}
