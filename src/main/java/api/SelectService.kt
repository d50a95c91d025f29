/*
 * Fetches albums, games, posts, users and chat groups to pick from, all as Retrofit suspend calls.
 * Paged lookups merge a PageParam into the query string with @QueryMap and return PageResult,
 * while listGames and the two group calls carry @ResponseData and return bare lists. listGames is
 * the only POST and the only call with a body; every other call is a GET. The search word goes out
 * under different names per endpoint: "name", "keyword" or "key".
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo10
import com.lantalin.data.network.entity.create.post.RespSelectPostsInfo
import com.lantalin.data.network.entity.posts.RespPostsGroupInfo
import com.lantalin.data.network.entity.select.ReqSelectApkParam
import com.lantalin.data.network.entity.select.RespSelectAlbumInfo
import com.lantalin.data.network.entity.user.RespSimpleUserInfo3
import paging.PageParam
import response.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 精选服务.
 */
interface SelectService {

    /**
     * 可选合集列表.
     */
    @GET("/v4/select/collectPageList")
    suspend fun pageCollectAlbums(
        @QueryMap pageParam: PageParam,
        @Query("type") type: String,
        @Query("name") searchWords: String
    ): PageResult<RespSelectAlbumInfo>

    /**
     * 查询游戏列表.
     * 精选游戏.
     */
    @POST("/v4/select/game")
    @ResponseData
    suspend fun listGames(@Body param: ReqSelectApkParam): List<RespSimpleApkInfo10>


    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, unlike every other path here; no arguments are sent.
     */
    @GET("v4/im/getPostUserGroupList")
    @ResponseData
    suspend fun listUserGroups():List<RespPostsGroupInfo>


    @GET("/v4/im/getPostInviterGroupList")
    @ResponseData
    suspend fun listInviterGroups():List<RespPostsGroupInfo>

    /**
     * Sends the search word as "keyword", not "name" as the game searches do.
     */
    @GET("/v4/user/infoPageList")
    suspend fun pageSearchUsers(
        @Query("keyword") searchWords : String,
        @QueryMap pagingParam: PageParam
    ):PageResult<RespSimpleUserInfo3>

    /**
     * 搜索游戏.
     * @param searchWords 搜索词
     */
    @GET("/v4/game/searchPageList")
    suspend fun pageSearchGames(
        @Query("name") searchWords: String,
        @QueryMap pagingParam: PageParam
    ): PageResult<RespSimpleApkInfo10>

    /**
     * 最常点赞.
     * @param searchWords 搜索词
     */
    @GET("/v4/user/likeGamesPageList")
    suspend fun pageLikedGames(
        @Query("name") searchWords : String,
        @QueryMap pagingParam: PageParam
    ): PageResult<RespSimpleApkInfo10>

    /**
     * 追加帖子
     */
    @GET("/v4/select/postPageList")
    suspend fun pagePosts(
        @QueryMap pageParam: PageParam,
        @Query("type") type: String,
        @Query("id") id: String,
        @Query("key") searchWords: String
    ): PageResult<RespSelectPostsInfo>


}
