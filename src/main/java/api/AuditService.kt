package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.detail.posts.RespReplyPermission
import com.lantalin.data.network.entity.resp.RespApkDownInfo
import com.lantalin.data.network.entity.square.RespSquareVerifyReply
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkDetail
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkRecordItem
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkWaitItem
import com.lantalin.data.network.entity.verify.posts.RespVerifyGaltaFen
import com.lantalin.data.network.entity.verify.report.RespVerifyReportItem
import app.square.model.SquareItem2
import app.square.model.SquareItemWithStatus
import paging.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Moderation endpoints. Status values are passed through as raw Ints and are not defined here.
 * auditGame, takeOffGame, auditPost and auditComment are POSTs that carry every argument in the
 * query string, with no body. Nullable arguments (search words, report ids, tags, status filter)
 * are left out of the request when null. The Kotlin names do not match the wire names:
 * auditComment sends postsId as "comment_id", getPostLog sends it as "origin_id", and game calls
 * send apkId as "game_id". invalidateReport and pageReportedGames sit under /v4/user, not
 * /v4/audit.
 */
interface AuditService {

    /**
     * 获取待审游戏.
     */
    @GET("/v4/audit/gamePageList")
    suspend fun pageWaitingGames(@QueryMap param: PageParam): PageResult<RespVerifyApkWaitItem>

    /**
     * 审核页-游戏审核.
     */
    @GET("/v4/audit/auditGamePageList")
    suspend fun pageAuditGames(@QueryMap param: PageParam,@Query("key") searchWords: String?): PageResult<RespVerifyApkRecordItem>

    /**
     * 审核页-流程图.
     */
    @GET("/v4/audit/logList")
    @ResponseData
    suspend fun getGameAuditLog(@Query("game_id") apkId: String): RespVerifyApkDetail

    /**
     * 审核页-游戏下载.
     */
    @GET("/v4/audit/gameDownLoad")
    @ResponseData
    suspend fun getGameDownload(@Query("game_id") apkId: String): RespApkDownInfo?

    /**
     * 审核页-游戏打回、发布审核接口.
     */
    @POST("/v4/audit/game")
    @ResponseData
    suspend fun auditGame(
        @Query("game_id") apkId: String,
        @Query("report_id") reportId: String?,
        @Query("status") status: Int
    ): ResultWrapper

    /**
     * 审核页-标记为无效.
     */
    @GET("/v4/user/invalidReport")
    @ResponseData
    suspend fun invalidateReport(@Query("game_id") apkId: String, @Query("report_id") reportId: String): ResultWrapper

    /**
     * 审核页-游戏下架.
     */
    @POST("/v4/audit/takeOff ")
    @ResponseData
    suspend fun takeOffGame(
        @Query("game_id") apkId: String,
        @Query("report_id") reportId: String?
    ): ResultWrapper

    /**
     * 审核页-获取独立审核列表.
     */
    @GET("/v4/audit/auditPostPageList")
    suspend fun pageAuditPosts(@QueryMap pagingParam: PageParam,@Query("key") words: String?): PageResult<SquareItemWithStatus>

    /**
     * 审核页-自定义独立审核接口.
     */
    @POST("/v4/audit/post")
    @ResponseData
    suspend fun auditPost(
        @Query("id") postsId: String,
        @Query("status") status: Int,
        @Query("tags") topic: String?
    ): ResultWrapper

    /**
     * 审核页-动态前置审核.
     */
    @GET("/v4/audit/auditBeforePostPageList")
    suspend fun pageAuditBeforePosts(@QueryMap pagingParam: PageParam,@Query("key") words: String?,@Query("status") filter: Int?): PageResult<SquareItem2>

    /**
     * 审核页-动态审核日志.
     */
    @GET("/v4/audit/postLog")
    @ResponseData
    suspend fun getPostLog(@Query("origin_id") postsId: String): RespVerifyGaltaFen

    /**
     * 评论审核(前置)
     */
    @GET("/v4/comment/preAuditPageList")
    suspend fun pagePreAuditComments(@QueryMap pagingParam: PageParam, @Query("key") words: String?): PageResult<RespSquareVerifyReply>

    /**
     * 评论审核
     */
    @POST("/v4/audit/comment")
    @ResponseData
    suspend fun auditComment(@Query("comment_id") postsId: String, @Query("status") status: Int): RespReplyPermission

    /**
     * 举报游戏列表
     */
    @GET("/v4/user/reportGamePageList")
    suspend fun pageReportedGames(@QueryMap pagingParam: PageParam, @Query("type") type: Int): PageResult<RespVerifyReportItem>
}
