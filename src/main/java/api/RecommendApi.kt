/*
 * Declares recommendation endpoints: a report call, a paged list of featured albums, the home
 * recommendation list and the top tag list. Only getCreamCollectPageList lacks @ResponseData and
 * returns PageResult.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.network.entity.index.ReqElriFenParam
import com.lantalin.data.network.entity.index.RespElriFenInfo
import com.lantalin.data.network.entity.index.RespIndexTypeInfo
import request.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * reportRecommend sends game_id and type as query values on a GET. getRecommendList POSTs a
 * ReqElriFenParam body and returns a List of RespElriFenInfo. getTopTagList passes limit as a
 * query value.
 */
interface RecommendApi {

    /**
     * APK接口数据上报
     */
    @ResponseData
    @GET("/v4/recommend/report")
    suspend fun reportRecommend(
        @Query("game_id") apkId: String,
        @Query("type") type: Int,
    ): ResultWrapper

    /**
     * 精选合集列表
     */
    @GET("/v4/collection/creamCollectPageList")
    suspend fun getCreamCollectPageList(@QueryMap paging: PageParam): PageResult<RespAlbumItem>

    /**
     * 首页推荐列表
     */
    @ResponseData
    @POST("/v4/game/getRecommendV1")
    suspend fun getRecommendList(@Body param: ReqElriFenParam): List<RespElriFenInfo>

    /**
     * 获取顶部类型列表
     */
    @ResponseData
    @GET("/v4/tag/topList")
    suspend fun getTopTagList(@Query("limit") limit: Int): List<RespIndexTypeInfo>

}
