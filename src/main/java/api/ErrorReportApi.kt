package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.monitor.ReqTimeoutParam
import response.ResultWrapper

/**
 * Sends a whole batch of ReqTimeoutParam records in one call.
 */
interface ErrorReportApi {

    /**
     * 接口出错时提交错误日志
     */
    @ResponseData
    @wx.o_2("/v4/public/apiErrorReceive")
    suspend fun receiveApiErrors(@wx.a_2 param: MutableList<ReqTimeoutParam>): ResultWrapper

}
