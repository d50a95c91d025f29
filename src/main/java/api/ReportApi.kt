/*
 * Declares one POST endpoint that submits a ReqReportParam body and returns a ResultWrapper.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.req.ReqReportParam
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * submitReport is a suspend function, so callers must invoke it from a coroutine.
 */
interface ReportApi {

    /**
     * 举报
     */
    @ResponseData
    @POST("/v4/user/tipOff")
    suspend fun submitReport(@Body param: ReqReportParam): ResultWrapper

}
