/*
 * Declares the post endpoints: group lists for posting, create and edit for normal, long, group
 * and album posts, post detail, likes, tags, comment pages, visibility and deletion. Create and
 * edit calls POST a request object, and deletions use DELETE with query values.
 * getCollectPostPageList, getNewGamePostPageList and getCommentPageList lack @ResponseData and
 * return PageResult, and every other method carries it. Results differ by call: createImGroupPost
 * and createLongPost return a String, createPost returns a KeyValuePair and commitAlbumPost
 * returns a RespAlbumPostsListItem. The edit and delete calls return a ResultWrapper.
 */
package api

import com.lantalin.data.network.adapter.KeyValueConfig
import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.detail.apk.RespApkDetailPostsItem
import com.lantalin.data.network.entity.detail.posts.RespGaltaFenInfo
import com.lantalin.data.network.entity.detail.posts.RespPostsReplyTopInfo
import com.lantalin.data.network.entity.posts.RespPostsGroupInfo
import com.lantalin.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import com.lantalin.data.network.entity.posts.album.RespAlbumPostsListItem
import com.lantalin.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import com.lantalin.data.network.entity.posts.normal.ReqCreateOrEditPostsParam
import request.PageParam
import response.KeyValuePair
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PostsApi {

    /**
     * 获取用户群聊列表
     */
    @GET("v4/im/getPostUserGroupList")
    @ResponseData
    suspend fun getUserGroupList(): MutableList<RespPostsGroupInfo>

    /**
     * 获取被邀请的群聊列表
     */
    @GET("/v4/im/getPostInviterGroupList")
    @ResponseData
    suspend fun getInviterGroupList(): MutableList<RespPostsGroupInfo>

    /**
     * 新建和编辑合集里面的内容
     */
    @ResponseData
    @POST("/v4/collection/commitPost")
    suspend fun commitAlbumPost(@Body param: ReqCreateAlbumPostsParam): RespAlbumPostsListItem

    /**
     * 按类型删除用户的帖子
     */
    @ResponseData
    @DELETE("/v4/post/deleteByTypeAndUid")
    suspend fun deletePostsByType(@Query("uid") userId:String, @Query("post_type") typeId: String): ResultWrapper

    /**
     * 合集帖子列表
     */
    @GET("/v4/collection/collectPostPageList")
    suspend fun getCollectPostPageList(@Query("id") albumId:String, @QueryMap pagingParam: PageParam): PageResult<RespAlbumPostsListItem>

    /**
     * 帖子详情接口
     */
    @ResponseData
    @GET("/v4/post/detail")
    suspend fun getPostDetail(@Query("id") postsId: String, @Query("is_verify") isVerify: Boolean): RespGaltaFenInfo

    /**
     * 点赞
     */
    @ResponseData
    @POST("/v4/post/like")
    suspend fun likePost(@Query("id") postsId: String, @Query("type") type: Int, @Query("is_del") isDel: Int): ResultWrapper

    /**
     * 创建群帖子
     */
    @ResponseData
    @POST("/v4/post/createImGroupPost")
    suspend fun createImGroupPost(@Body param: ReqCreateOrEditPostsParam): String

    /**
     * apk首页最新帖子列表
     */
    @GET("/v4/post/newGamePostPageList")
    suspend fun getNewGamePostPageList(
        @QueryMap pageParam: PageParam,
        @Query("game_id") apkId: String
    ): PageResult<RespApkDetailPostsItem>

    /**
     * 帖子标签
     */
    @ResponseData
    @GET("/v4/post/tags")
    @KeyValueConfig(keyName = "id", valueName = "name")
    suspend fun getPostTags(
        @Query("game_id") apkId: String,
        @Query("post_type") postsType: Int
    ): MutableList<KeyValuePair>

    /**
     * 创建长帖子
     */
    @ResponseData
    @POST("/v4/post/createLongPost")
    suspend fun createLongPost(@Body param: ReqCreateOrEditCourseParam): String

    /**
     * 编辑长帖子
     */
    @ResponseData
    @POST("/v4/post/longPostEdit")
    suspend fun editLongPost(@Body param: ReqCreateOrEditCourseParam): ResultWrapper

    /**
     * 编辑帖子
     */
    @ResponseData
    @POST("/v4/post/edit")
    suspend fun editPost(@Body param: ReqCreateOrEditPostsParam): ResultWrapper

    /**
     * 评论列表
     */
    @GET("/v4/comment/commentPageList")
    suspend fun getCommentPageList(
        @QueryMap pagingParam: PageParam,
        @Query("post_id") commentId: String, @Query("sort")sort:String
    ): PageResult<RespPostsReplyTopInfo>

    /**
     * 删除全部帖子
     */
    @ResponseData
    @DELETE("/v4/post/deleteAll")
    suspend fun deleteAllPosts(@Query("id") commentId: String): ResultWrapper

    /**
     * 删除帖子
     */
    @ResponseData
    @DELETE("/v4/post/delete")
    suspend fun deletePost(@Query("id") commentId: String): ResultWrapper

    /**
     * 创建帖子
     */
    @ResponseData
    @POST("/v4/post/create")
    @KeyValueConfig(keyName = "id", valueName = "uid")
    suspend fun createPost(@Body param: ReqCreateOrEditPostsParam): KeyValuePair

    /**
     * 帖子设置可见性
     */
    @ResponseData
    @GET("/v4/post/hidden")
    suspend fun setPostHidden(@Query("post_id") postsId: String, @Query("hidden") hidden: Int): ResultWrapper

}
