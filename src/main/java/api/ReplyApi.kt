package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import com.lantalin.data.network.entity.detail.posts.RespPostsReplyTopInfo
import com.lantalin.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import com.lantalin.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import request.PageParam
import response.PageResult
import response.ResultWrapper

interface ReplyApi {

    /**
     * 删除回复
     */
    @ResponseData
    @wx.b_2("/v4/comment/delete")
    suspend fun deleteReply(@wx.t_2("id") replyId: String): ResultWrapper

    /**
     * 获取二级回复列表
     */
    @wx.f_2("/v4/comment/replyPageList")
    suspend fun getReplyPageList(
        @wx.u_2 pagingParam: PageParam,
        @wx.t_2("post_id") postsId: String,
        @wx.t_2("comment_id") topReplyId: String
    ): PageResult<RespPostsReplySecondaryInfo>

    /**
     * 新建回复
     */
    @ResponseData
    @wx.o_2("/v4/comment/commitComment")
    suspend fun commitComment(@wx.a_2 param: ReqCreateTopReplyParam): RespPostsReplyTopInfo

    /**
     * 新建回复的回复
     */
    @ResponseData
    @wx.o_2("/v4/comment/commitReply")
    suspend fun commitReply(@wx.a_2 param: ReqCreateSecondaryReplyParam): RespPostsReplySecondaryInfo

}
