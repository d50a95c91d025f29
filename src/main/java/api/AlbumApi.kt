/*
 * Declares the Retrofit endpoints for albums, which the server routes under /v4/collection:
 * searching and paging albums, paging the games inside an album, creating, editing and deleting
 * albums, and logging collect actions. Each suspend method becomes one HTTP call that Retrofit
 * builds from its annotations. The caller must run it in a coroutine and gets back the decoded
 * body, or an exception on a non-2xx reply. Methods that return PageResult carry no @ResponseData.
 * Every other method is marked @ResponseData and declares its payload type directly.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.album.detail.RespAlbumDetailInfo
import com.lantalin.data.network.entity.album.edit.RespAlbumEditInfo
import com.lantalin.data.network.entity.album.insert.ReqInsertAlbumParam
import com.lantalin.data.network.entity.album.insert.RespAlbumInsertItem
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.network.entity.album.RespAlbumApkInfo
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumLocalParam
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumParam
import com.lantalin.data.network.entity.create.album.RespCreateAlbumLocalStatus
import request.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AlbumApi {

    @GET("/v4/collection/searchPageList")
    suspend fun searchAlbums(
        @QueryMap
        pageParam: PageParam,
        @Query("name")
        searchWords: String,
    ): PageResult<RespAlbumItem>

    @GET("/v4/collection/collectionPageList")
    suspend fun getCollectionPage(
        @QueryMap
        pageParam: PageParam,
    ): PageResult<RespAlbumItem>

    /**
     * Retrofit skips null query values, so group_chat_id is left out of the URL when chatGroupId
     * is null. game_name is non-null and is always sent.
     */
    @GET("/v4/collection/gamePageList")
    suspend fun getAlbumGamePage(
        @QueryMap
        pageParam: PageParam,
        @Query("id")
        albumId: String,
        @Query("group_chat_id")
        chatGroupId: String?,
        @Query("game_name")
        searchWords: String,
    ): PageResult<RespAlbumApkInfo>

    @ResponseData
    @POST("/v4/collection/gameAddCollection")
    suspend fun addGameToAlbum(
        @Body
        param: ReqInsertAlbumParam,
    ): ResultWrapper

    @GET("/v4/collection/gameCollectionPageList")
    suspend fun getAlbumGameCollectionPage(
        @QueryMap
        pageParam: PageParam,
        @Query("game_id")
        apkId: String,
    ): PageResult<RespAlbumInsertItem>

    @ResponseData
    @GET("/v4/collection/collectionInfo")
    suspend fun getAlbumInfo(
        @Query("id")
        albumId: String,
    ): RespAlbumEditInfo

    /**
     * Takes the same PageParam as the paged calls, yet is typed to return a single
     * RespAlbumDetailInfo rather than a PageResult.
     */
    @ResponseData
    @GET("/v4/collection/collectDetail")
    suspend fun getAlbumDetail(
        @Query("id")
        albumId: String,
        @QueryMap
        pageParam: PageParam,
        @Query("group_chat_id")
        chatGroupId: String?,
    ): RespAlbumDetailInfo

    /**
     * Uses the same ReqCreateAlbumParam body and List<String> result as createAlbum; only the path
     * differs.
     */
    @ResponseData
    @POST("/v4/collection/update")
    suspend fun updateAlbum(
        @Body
        param: ReqCreateAlbumParam,
    ): List<String>

    @ResponseData
    @DELETE("/v4/collection/collectionDelete")
    suspend fun deleteAlbum(
        @Query("id")
        albumId: String,
    ): ResultWrapper


    @ResponseData
    @POST("/v4/collection/create")
    suspend fun createAlbum(
        @Body
        param: ReqCreateAlbumParam,
    ): List<String>

    @ResponseData
    @POST("/v4/collection/collectionLog")
    suspend fun logAlbumCollection(
        @Query("collection_id")
        albumId: String,
        @Query("status")
        hasCollected: Int,
    ): ResultWrapper

    @ResponseData
    @DELETE("/v4/collection/collectionDeleteAll")
    suspend fun deleteAllCollections(
        @Query("id")
        albumId: String,
    ): ResultWrapper

    @ResponseData
    @POST("/v4/game/collectPackageVersion")
    suspend fun createLocalAlbums(
        @Body
        param: List<ReqCreateAlbumLocalParam>,
    ): List<RespCreateAlbumLocalStatus>
}
