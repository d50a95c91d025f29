/*
 * Declares one POST endpoint that sends a list of ReqTimeoutParam records as the request body.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.monitor.ReqTimeoutParam
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The whole list goes out in one request, and nothing here stops an empty list from being sent.
 */
interface ErrorReportApi {

    /**
     * 接口出错时提交错误日志
     */
    @ResponseData
    @POST("/v4/public/apiErrorReceive")
    suspend fun receiveApiErrors(@Body param: List<ReqTimeoutParam>): ResultWrapper

}
