/*
 * Declares reply endpoints for posts: deleting a reply, paging second-level replies under a top
 * reply, and creating top-level replies or replies to replies. The paged list lacks @ResponseData
 * and returns PageResult. The other three carry it, and the two create calls return
 * RespPostsReplyTopInfo and RespPostsReplySecondaryInfo respectively.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import com.lantalin.data.network.entity.detail.posts.RespPostsReplyTopInfo
import com.lantalin.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import com.lantalin.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import request.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReplyApi {

    /**
     * 删除回复
     */
    @ResponseData
    @DELETE("/v4/comment/delete")
    suspend fun deleteReply(@Query("id") replyId: String): ResultWrapper

    /**
     * 获取二级回复列表
     */
    @GET("/v4/comment/replyPageList")
    suspend fun getReplyPageList(
        @QueryMap pagingParam: PageParam,
        @Query("post_id") postsId: String,
        @Query("comment_id") topReplyId: String
    ): PageResult<RespPostsReplySecondaryInfo>

    /**
     * 新建回复
     */
    @ResponseData
    @POST("/v4/comment/commitComment")
    suspend fun commitComment(@Body param: ReqCreateTopReplyParam): RespPostsReplyTopInfo

    /**
     * 新建回复的回复
     */
    @ResponseData
    @POST("/v4/comment/commitReply")
    suspend fun commitReply(@Body param: ReqCreateSecondaryReplyParam): RespPostsReplySecondaryInfo

}
