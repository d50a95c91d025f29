/*
 * Sends a user report: postReport packs the target's id and type, the chosen reasons and optional
 * text into one request and calls the injected ReportApi inside the inherited flowRequest.
 */
package app.repository

import api.ReportApi
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.data.network.entity.req.ReqReportParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import report.ReportRepository

class ReportRepositoryImpl(koin: Koin) : BaseRepository(koin), ReportRepository {

    private val api: ReportApi by koin.inject()

    override fun postReport(
        args: ReportArgs,
        reasonList: List<String>,
        input: String?
    ): Flow<Unit> {
        return flowRequest {
            // input may be null; it is passed on unchanged.
            val param = ReqReportParam(args.id, args.type, reasonList, input)
            api.submitReport(param)
        }
    }

}
