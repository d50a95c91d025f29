package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.resp.RespStoreApkInfo
import com.lantalin.data.network.entity.resp.RespStoreCategoryInfo
import com.lantalin.data.network.entity.resp.RespStoreReserveApkInfo
import paging.PageParam
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 应用商店服务.
 */
interface StoreService {

    /**
     * 获取推荐数据.
     * @param area 地区代码
     * @param type 渠道类型
     */
    @GET("/v4/store/recommend")
    @ResponseData
    suspend fun listRecommend(
        @QueryMap param: PageParam,
        @Query("area") area: String,
        @Query("store_type") type: String
    ): List<RespStoreCategoryInfo>?

    /**
     * 搜索游戏列表.
     * @param area 地区代码
     * @param type 渠道类型
     * @param words 搜索词
     */
    @GET("/v4/store/search")
    @ResponseData
    suspend fun searchApks(
        @QueryMap param: PageParam,
        @Query("area") area: String?,
        @Query("store_type") type: String?,
        @Query("key_word") words: String?
    ): List<RespStoreApkInfo>?

    /**
     * 获取分类下的游戏.
     * @param id 分类id
     */
    @GET("/v4/store/categoryGames")
    @ResponseData
    suspend fun listCategoryApks(
        @QueryMap param: PageParam,
        @Query("category_id") id: String
    ): List<RespStoreApkInfo>?

    /**
     * 获取预订排行.
     * @param area 地区代码
     * @param type 渠道类型
     */
    @GET("/v4/store/subscribeRank")
    @ResponseData
    suspend fun listSubscribeRank(
        @QueryMap param: PageParam,
        @Query("area") area: String,
        @Query("store_type") type: String
    ): List<RespStoreReserveApkInfo>?

    /**
     * 获取排行榜.
     * @param area 地区代码
     * @param type 渠道类型
     * @param key 排行榜类型
     */
    @GET("/v4/store/rank")
    @ResponseData
    suspend fun listRank(
        @QueryMap param: PageParam,
        @Query("area") area: String?,
        @Query("store_type") type: String?,
        @Query("key") key: String
    ): List<RespStoreApkInfo>?
}
