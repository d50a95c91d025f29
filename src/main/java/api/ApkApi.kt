/*
 * Declares the Retrofit endpoints for games and APK files: lists, rankings, details, download and
 * upgrade checks, uploads, owner and manager settings, likes, subscriptions and reports. Each
 * suspend method turns into one HTTP request, and a non-2xx reply reaches the caller as an
 * exception. As in AlbumApi, the five PageResult methods have no @ResponseData and every other
 * method has it. Several @ResponseData methods still take a PageParam but return a plain List.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.network.entity.apk.RespApkPostsItem
import com.lantalin.data.network.entity.apk.req.ReqApkUloadCommitParam
import com.lantalin.data.network.entity.apk.req.ReqPostApkIconParam
import com.lantalin.data.network.entity.apk.resp.RespApkAboutInfo
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo12
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo14
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo4
import com.lantalin.data.network.entity.download.RespApkDownTypeInfo
import com.lantalin.data.network.entity.manage.apk.ReqManageApkWithManagerParam
import com.lantalin.data.network.entity.manage.apk.ReqManageApkWithOwnerParam
import com.lantalin.data.network.entity.manage.apk.RespManageApkInfoWithManager
import com.lantalin.data.network.entity.manage.apk.RespManageApkInfoWithOwner
import com.lantalin.data.network.entity.manage.record.ReqCanUpdateParam
import com.lantalin.data.network.entity.manage.record.RespCanUpdateItem
import com.lantalin.data.network.entity.patch.ReqCreateAppPatchParam
import com.lantalin.data.network.entity.patch.RespPatchInfo
import com.lantalin.data.network.entity.req.ReqApkPostInfo
import com.lantalin.data.network.entity.req.ReqApkVersionErrorParam
import com.lantalin.data.network.entity.req.ReqHomeDownloadUrlParam
import com.lantalin.data.network.entity.req.ReqUploadApkInfo
import com.lantalin.data.network.entity.resp.RespApkDownInfo
import com.lantalin.data.network.entity.resp.RespIndexApkInfo
import com.lantalin.data.network.entity.resp.RespIndexStockRecord
import com.lantalin.data.network.entity.resp.RespRequestDownloadResult
import com.lantalin.data.network.entity.resp.RespRequestDownloadStatus
import com.lantalin.data.network.entity.resp.RespRequestUpdateResult
import com.lantalin.data.network.entity.resp.RespTalsaTroInfo
import com.lantalin.data.network.entity.resp.RespUploadApkResult
import com.lantalin.data.network.entity.resp.detail.apk.RespApkDetailInfo
import com.lantalin.data.network.entity.resp.filter.RespApkFilterInfo
import com.lantalin.data.network.entity.resp.search.RespSearchHomeInfo
import com.lantalin.data.network.entity.resp.search.RespSearchHomePrepareInfo
import com.lantalin.data.network.entity.upload.ReqUploadApkParam
import com.lantalin.data.network.entity.upload.RespShareApkResult
import com.lantalin.data.network.entity.upload.RespUploadApkInfo
import request.PageParam
import org.json.JSONObject
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApkApi {

    @GET("/v4/post/gameTrendsPageList")
    suspend fun getGameTrendsPage(
        @QueryMap pageParam: PageParam,
        @Query("game_id")
        gameId: String,
        @Query("type")
        postsType: String,
    ): PageResult<RespApkPostsItem>

    /**
     * Paired with recommendApkWithPackage. This method sends the ReqApkUloadCommitParam.ApkId
     * variant to the AndGameId path, the other sends the Pkg variant, and both return
     * RespShareApkResult.
     */
    @ResponseData
    @POST("/v4/user/recommendApkWithReasonAndGameId")
    suspend fun recommendApkWithGameId(
        @Body
        param: ReqApkUloadCommitParam.ApkId,
    ): RespShareApkResult

    @GET("/v4/collection/collectPageListByGameId")
    suspend fun getGameCollectionPage(
        @QueryMap
        param: PageParam,
        @Query("game_id")
        apkId: String
    ): PageResult<RespAlbumItem>


    @ResponseData
    @POST("/v4/game/uploadLanguagePacks")
    suspend fun uploadLanguagePacks(@Body body: ReqCreateAppPatchParam): ResultWrapper

    /**
     * Takes the same List<ReqUploadApkParam> body as uploadGamesNew and returns the same
     * List<RespUploadApkInfo>; only the server path differs, so the caller picks the route.
     */
    @ResponseData
    @POST("/v4/game/uploadListNewEmbody")
    suspend fun uploadGames(
        @Body
        body: List<ReqUploadApkParam>,
    ): List<RespUploadApkInfo>

    /**
     * All three query values are non-null, so game_id, package_name and area are always sent, even
     * as empty strings. getGameDescription sends the same three values.
     */
    @ResponseData
    @GET("/v4/game/detail")
    suspend fun getGameDetail(
        @Query("game_id") apkId: String,
        @Query("package_name") pkgName: String,
        @Query("area") area: String
    ): RespApkDetailInfo

    /**
     * Paging goes in the query string and the filter JSONObject is the request body. How that body
     * is written depends on the converter set on the Retrofit instance.
     */
    @POST("/v4/game/gameRankPageList")
    suspend fun getGameRankPage(
        @QueryMap
        pageParam: PageParam,
        @Body
        filter: JSONObject
    ): PageResult<RespSimpleApkInfo14>

    /**
     * infoFrom is a nullable Int, so info_from is dropped from the URL when it is null. The result
     * is a plain list rather than a PageResult, even though the call takes a PageParam.
     */
    @ResponseData
    @GET("/v4/game/search")
    suspend fun searchGames(
        @QueryMap param: PageParam,
        @Query("name") searchWords: String,
        @Query("info_from") infoFrom: Int?,
        @Query("order") order: String
    ): List<RespTalsaTroInfo>

    /**
     * A caller that omits rankingType sends sort=recruit. A caller that passes null explicitly
     * drops the sort parameter instead, because Retrofit skips null query values.
     */
    @ResponseData
    @GET("/v4/game/list")
    suspend fun getStockRecord(
        @QueryMap pageParam: PageParam,
        @Query("sort") rankingType: String? = "recruit"
    ): List<RespIndexStockRecord>

    /**
     * package_name is optional and is omitted when null.
     */
    @ResponseData
    @GET("/v4/game/downloadReceive")
    suspend fun requestDownloadStatus(
        @Query("game_id") apkId: String,
        @Query("package_name") packageName: String?
    ): RespRequestDownloadStatus

    /**
     * Batch call: the body holds one ReqCanUpdateParam per game, and the reply is a list of
     * RespCanUpdateItem.
     */
    @ResponseData
    @POST("/v4/game/gameIsUpgrade")
    suspend fun checkGamesUpgrade(
        @Body
        param: List<ReqCanUpdateParam>
    ): List<RespCanUpdateItem>

    /**
     * Writes the owner-side settings and pairs with getOwnerSettings for reading. updateGameDetail
     * and getGameManageSettings use the manager-side types instead.
     */
    @ResponseData
    @POST("/v4/game/ownerSettingUpdate")
    suspend fun updateOwnerSettings(@Body body: ReqManageApkWithOwnerParam): ResultWrapper

    @ResponseData
    @GET("/v4/tag/list")
    suspend fun getGameTags(): RespApkFilterInfo

    @GET("/v4/game/languagePacksPageList")
    suspend fun getLanguagePacksPage(
        @QueryMap pageParam: PageParam,
        @Query("package_name")
        pkgName: String
    ): PageResult<RespPatchInfo>

    @ResponseData
    @POST("/v4/user/report")
    suspend fun reportGames(
        @Body
        body: List<ReqApkPostInfo>,
    ): ResultWrapper

    /**
     * A POST with no body: the game id travels only as a query parameter, as in subscribeGame and
     * likeGame.
     */
    @ResponseData
    @POST("/v4/game/unSubscribe")
    suspend fun unsubscribeGame(
        @Query("game_id") apkId: String
    ): ResultWrapper

    @ResponseData
    @POST("/v4/game/uploadIcon")
    suspend fun uploadGameIcon(@Body body: ReqPostApkIconParam): ResultWrapper


    @ResponseData
    @POST("/v4/game/gwUrl")
    suspend fun getGameDownloadUrl(@Body param: ReqHomeDownloadUrlParam): ResultWrapper

    @ResponseData
    @POST("/v4/game/gameDetailUpdate")
    suspend fun updateGameDetail(@Body body: ReqManageApkWithManagerParam): ResultWrapper

    @ResponseData
    @GET("/v4/game/newGames")
    suspend fun getNewGames(@QueryMap pageParam: PageParam): List<RespIndexApkInfo>

    @ResponseData
    @GET("/v4/game/gameDetailSetting")
    suspend fun getGameManageSettings(@Query("game_id") apkId: String): RespManageApkInfoWithManager

    @ResponseData
    @GET("/v4/game/recommendSearch")
    suspend fun getRecommendSearch(): RespSearchHomePrepareInfo

    @ResponseData
    @DELETE("/v4/game/delete")
    suspend fun deleteGame(@Query("id") apkId: String): ResultWrapper


    @ResponseData
    @GET("/v4/game/ownerSettingInfo")
    suspend fun getOwnerSettings(@Query("game_id") apkId: String): RespManageApkInfoWithOwner

    @ResponseData
    @POST("/v4/user/uploadApk")
    suspend fun uploadApk(@Body info: ReqUploadApkInfo): RespUploadApkResult

    /**
     * abis is a required string, while group_chat_id is omitted when groupId is null.
     */
    @ResponseData
    @GET("/v4/game/downloadType")
    suspend fun getDownloadType(
        @Query("game_id") apkId: String,
        @Query("abis") abis: String,
        @Query("group_chat_id") groupId: String?
    ): RespApkDownTypeInfo

    /**
     * Unlike in getGameDetail, package_name may be null here, and it is then omitted.
     */
    @ResponseData
    @GET("/v4/game/shouldDownload")
    suspend fun shouldDownload(
        @Query("game_id") apkId: String,
        @Query("package_name") packageName: String?,
        @Query("area") area: String
    ): RespRequestDownloadResult

    @ResponseData
    @POST("/v4/game/uploadListNew")
    suspend fun uploadGamesNew(
        @Body
        body: List<ReqUploadApkParam>
    ): List<RespUploadApkInfo>

    @ResponseData
    @POST("/v4/user/recommendApkWithReason")
    suspend fun recommendApkWithPackage(
        @Body
        param: ReqApkUloadCommitParam.Pkg
    ): RespShareApkResult

    @ResponseData
    @GET("/v4/game/searchHome")
    suspend fun searchHome(
        @Query("name") searchWords: String,
        @Query("order") order: String
    ): RespSearchHomeInfo

    @ResponseData
    @POST("/v4/game/fixGameVersion")
    suspend fun fixGameVersion(@Body body: ReqApkVersionErrorParam): ResultWrapper

    /**
     * likeType and cancelLike go out unchanged as the type and is_del numbers that the caller
     * chooses.
     */
    @ResponseData
    @POST("/v4/game/gameLike")
    suspend fun likeGame(
        @Query("game_id") apkId: String,
        @Query("type") likeType: Int,
        @Query("is_del") cancelLike: Int
    ): ResultWrapper

    /**
     * Uses POST with query parameters only and no body, whereas getGameDetail sends the same three
     * values over GET.
     */
    @ResponseData
    @POST("/v4/game/detailDescription")
    suspend fun getGameDescription(
        @Query("game_id") apkId: String,
        @Query("package_name") pkgName: String,
        @Query("area") area: String
    ): RespApkAboutInfo

    @ResponseData
    @GET("/v4/game/subscribeGames")
    suspend fun getSubscribedGames(@QueryMap pageParam: PageParam): List<RespIndexApkInfo>

    /**
     * collection_id and group_chat_id are each dropped when null, so a caller can leave out either
     * context.
     */
    @ResponseData
    @GET("/v4/game/apkDownloader")
    suspend fun getApkDownloader(
        @Query("game_id") apkId: String,
        @Query("abis") abis: String,
        @Query("collection_id") albumId: String?,
        @Query("group_chat_id") groupId: String?
    ): RespApkDownInfo

    @ResponseData
    @POST("/v4/game/subscribe")
    suspend fun subscribeGame(@Query("game_id") apkId: String): ResultWrapper

    @ResponseData
    @GET("/v4/game/gameUpgrade")
    suspend fun getGameUpgrade(@Query("game_id") apkId: String): RespRequestUpdateResult

    /**
     * Has the same shape as getGameRankPage, with paging in the query and a JSONObject filter as
     * the body, but its items are RespSimpleApkInfo12.
     */
    @POST("/v4/game/groupPageList")
    suspend fun getGroupGamePage(
        @QueryMap
        pageParam: PageParam,
        @Body
        filter: JSONObject
    ): PageResult<RespSimpleApkInfo12>

    @ResponseData
    @GET("/v4/game/baseInfo")
    suspend fun getGameBaseInfo(@Query("game_id") apkId: String): RespSimpleApkInfo4
}
