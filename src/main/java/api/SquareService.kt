/*
 * Reads the square: four paged post feeds, the header, notices and topic classifies, plus
 * reportRecommend, which sends squareId as "game_id". The feeds return PageResult directly; the
 * other calls carry @ResponseData, and listClassifies also carries @KeyValueConfig naming
 * "classify" and "name" for its KeyValuePair results. Feed filters are non-null Strings, so
 * Retrofit always puts "key", "tag" and "classify" in the query, even when the value is empty.
 */
package api

import com.lantalin.data.network.adapter.KeyValueConfig
import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.posts.RespPostsItemInfo
import com.lantalin.data.network.entity.square.RespSquareFindTop
import com.lantalin.data.network.entity.square.RespSquareNoticeItem
import com.lantalin.data.network.entity.square.follow.RespSquareFollowItem
import com.lantalin.data.network.entity.square.recommend.RespSquareRecommendItem
import app.square.model.SquareItem2
import paging.PageParam
import response.KeyValuePair
import response.PageResult
import response.ResultWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every call is a GET with only query parameters; none sends a body.
 */
interface SquareService {

    /**
     * Returns SquareItem2 pages, the item type AuditService.pageAuditBeforePosts also returns; the
     * topic goes out as "tag".
     */
    @GET("/v4/square/pageList")
    suspend fun pageSquarePosts(
        @QueryMap pageParam: PageParam,
        @Query("key") words: String,
        @Query("tag") topic: String
    ): PageResult<SquareItem2>

    /**
     * 分类帖子列表.
     */
    @GET("/v4/post/classifyPageList")
    suspend fun pageClassifiedPosts(
        @QueryMap pageParam: PageParam,
        @Query("classify") type: String,
        @Query("key") words: String
    ): PageResult<RespPostsItemInfo>

    /**
     * 精选列表.
     */
    @GET("/v4/square/recommendPageList")
    suspend fun pageRecommendPosts(
        @QueryMap pageParam: PageParam,
        @Query("key") words: String
    ): PageResult<RespSquareRecommendItem>

    /**
     * 关注列表.
     */
    @GET("/v4/post/followPageList")
    suspend fun pageFollowPosts(
        @QueryMap pageParam: PageParam,
        @Query("key") words: String
    ): PageResult<RespSquareFollowItem>

    /**
     * 广场头部信息.
     */
    @GET("/v4/square/getSquareHeader")
    @ResponseData
    suspend fun getSquareHeader(): RespSquareFindTop?

    /**
     * 公告
     */
    @GET("/v4/square/noticeList")
    @ResponseData
    suspend fun listNotices(): List<RespSquareNoticeItem>?

    /**
     * 主题分类.
     */
    @GET("/v4/square/getSquareClassify")
    @KeyValueConfig(keyName = "classify", valueName = "name")
    @ResponseData
    suspend fun listClassifies(): List<KeyValuePair>

    /**
     * 上报推荐.
     */
    @GET("/v4/recommend/report")
    @ResponseData
    suspend fun reportRecommend(@Query("game_id") squareId: String, @Query("type") type: Int): ResultWrapper
}
