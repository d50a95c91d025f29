package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.common.url.ReqUrlClickParam
import com.lantalin.data.network.entity.common.url.RespUrlClickType
import com.lantalin.data.network.entity.home.RespHomeNoticeInfo
import com.lantalin.data.network.entity.resp.RespCheckVersionResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 公共接口.
 */
interface PublicService {

    /**
     * 检查更新.
     */
    @GET("/v4/public/lastVersion")
    @ResponseData
    suspend fun getLastVersion(@Query("version_code") versionCode: Int): RespCheckVersionResult

    /**
     * 内容类型.
     */
    @POST("/v4/public/contentType")
    @ResponseData
    suspend fun getContentType(@Body param: ReqUrlClickParam): RespUrlClickType

    /**
     * 拉取公告.
     * 不传参数直接拉取.
     */
    @GET("/public/notice")
    suspend fun getNotice(): RespHomeNoticeInfo


}
