/*
 * Declares four Retrofit endpoints used across the app: sending an emailed code, loading boot
 * data, getting a short link and reading an upload limit. Each method is a suspend function marked
 * @ResponseData that declares a plain payload type as its result, so every call must be made from
 * a coroutine.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.common.ReqSendEmailCodeParam
import com.lantalin.data.network.entity.common.RespInitData
import com.lantalin.data.network.entity.common.RespUloadLimitInfo
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getShortUrl sends both id and type as query values and declares its response as a String.
 * getUploadLimit takes only the Int type.
 */
interface CommonApi {
    /**
     * 发送邮件验证码
     */
    @ResponseData
    @POST("/v4/userExt/sendCode")
    suspend fun sendEmailCode(@Body param: ReqSendEmailCodeParam): ResultWrapper

    /**
     * App启动加载数据
     */
    @ResponseData
    @GET("/v4/public/boot")
    suspend fun getBootInfo(): RespInitData

    /**
     * 获取短链
     */
    @ResponseData
    @GET("/v4/public/getShortUrl")
    suspend fun getShortUrl(
        @Query("id") id: String,
        @Query("type") type: Int
    ): String

    /**
     * 获取用户上传上限
     */
    @ResponseData
    @GET("/v4/user/uploadLimit")
    suspend fun getUploadLimit(@Query("type") type: Int): RespUloadLimitInfo
}
