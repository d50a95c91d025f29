/*
 * Reads the upload setting and records or looks up APK entries, each result unwrapped through
 * @ResponseData.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.req.ReqRemoteUrl
import com.lantalin.data.network.entity.resp.RespRemoteUrl
import com.lantalin.data.network.entity.upload.RespUloadConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UploadService2 {

    /**
     * 上传配置.
     */
    @GET("/v4/public/awsUploadSetting")
    @ResponseData
    suspend fun getUploadSetting(): RespUloadConfig

    @POST("/v4/user/apkRecord")
    @ResponseData
    suspend fun recordApk(@Body param: ReqRemoteUrl): RespRemoteUrl

    /**
     * Posts the md5 list as the request body, not as query parameters, and gets back a list of
     * RespRemoteUrl.
     */
    @POST("/v4/user/apkList")
    @ResponseData
    suspend fun listApkRecords(@Body md5List: List<String>): List<RespRemoteUrl>
}
