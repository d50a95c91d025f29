/*
 * Declares two GET endpoints for a community page, both keyed by game_id: a paged post list and
 * its header. The list call lacks @ResponseData and returns PageResult, while the header call
 * carries @ResponseData and returns RespCommunityApkInfo.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.community.RespCommunityApkInfo
import com.lantalin.data.network.entity.community.RespCommunityApkItem
import request.PageParam
import response.PageResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommunityApi {
    /**
     * 圈子页
     */
    @GET("/v4/bbs/newPostPageList")
    suspend fun getNewPostPageList(
        @QueryMap param: PageParam,
        @Query("game_id") apkId: String,
        @Query("tab_id") tabId: String,
        @Query("sort_id") sortId: String
    ): PageResult<RespCommunityApkItem>

    /**
     * 圈子页 Header
     */
    @ResponseData
    @GET("/v4/bbs/header")
    suspend fun getCommunityHeader(@Query("game_id") apkId: String): RespCommunityApkInfo
}
