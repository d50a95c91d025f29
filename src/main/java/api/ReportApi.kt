package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.req.ReqReportParam
import response.ResultWrapper

/**
 * Single report submission that takes a ReqReportParam body.
 */
interface ReportApi {

    /**
     * 举报
     */
    @ResponseData
    @wx.o_2("/v4/user/tipOff")
    suspend fun submitReport(@wx.a_2 param: ReqReportParam): ResultWrapper

}
