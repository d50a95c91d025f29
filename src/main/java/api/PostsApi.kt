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

interface PostsApi {

    /**
     * 获取用户群聊列表
     */
    @wx.f_2("v4/im/getPostUserGroupList")
    @ResponseData
    suspend fun getUserGroupList(): MutableList<RespPostsGroupInfo>

    /**
     * 获取被邀请的群聊列表
     */
    @wx.f_2("/v4/im/getPostInviterGroupList")
    @ResponseData
    suspend fun getInviterGroupList(): MutableList<RespPostsGroupInfo>

    /**
     * 新建和编辑合集里面的内容
     */
    @ResponseData
    @wx.o_2("/v4/collection/commitPost")
    suspend fun commitAlbumPost(@wx.a_2 param: ReqCreateAlbumPostsParam): RespAlbumPostsListItem

    /**
     * 按类型删除用户的帖子
     */
    @ResponseData
    @wx.b_2("/v4/post/deleteByTypeAndUid")
    suspend fun deletePostsByType(@wx.t_2("uid") userId:String, @wx.t_2("post_type") typeId: String): ResultWrapper

    /**
     * 合集帖子列表
     */
    @wx.f_2("/v4/collection/collectPostPageList")
    suspend fun getCollectPostPageList(@wx.t_2("id") albumId:String, @wx.u_2 pagingParam: PageParam): PageResult<RespAlbumPostsListItem>

    /**
     * 帖子详情接口
     */
    @ResponseData
    @wx.f_2("/v4/post/detail")
    suspend fun getPostDetail(@wx.t_2("id") postsId: String, @wx.t_2("is_verify") isVerify: Boolean): RespGaltaFenInfo

    /**
     * 点赞
     */
    @ResponseData
    @wx.o_2("/v4/post/like")
    suspend fun likePost(@wx.t_2("id") postsId: String, @wx.t_2("type") type: Int, @wx.t_2("is_del") isDel: Int): ResultWrapper

    /**
     * 创建群帖子
     */
    @ResponseData
    @wx.o_2("/v4/post/createImGroupPost")
    suspend fun createImGroupPost(@wx.a_2 param: ReqCreateOrEditPostsParam): String

    /**
     * apk首页最新帖子列表
     */
    @wx.f_2("/v4/post/newGamePostPageList")
    suspend fun getNewGamePostPageList(
        @wx.u_2 pageParam: PageParam,
        @wx.t_2("game_id") apkId: String
    ): PageResult<RespApkDetailPostsItem>

    /**
     * 帖子标签
     */
    @ResponseData
    @wx.f_2("/v4/post/tags")
    @KeyValueConfig(keyName = "id", valueName = "name")
    suspend fun getPostTags(
        @wx.t_2("game_id") apkId: String,
        @wx.t_2("post_type") postsType: Int
    ): MutableList<KeyValuePair>

    /**
     * 创建长帖子
     */
    @ResponseData
    @wx.o_2("/v4/post/createLongPost")
    suspend fun createLongPost(@wx.a_2 param: ReqCreateOrEditCourseParam): String

    /**
     * 编辑长帖子
     */
    @ResponseData
    @wx.o_2("/v4/post/longPostEdit")
    suspend fun editLongPost(@wx.a_2 param: ReqCreateOrEditCourseParam): ResultWrapper

    /**
     * 编辑帖子
     */
    @ResponseData
    @wx.o_2("/v4/post/edit")
    suspend fun editPost(@wx.a_2 param: ReqCreateOrEditPostsParam): ResultWrapper

    /**
     * 评论列表
     */
    @wx.f_2("/v4/comment/commentPageList")
    suspend fun getCommentPageList(
        @wx.u_2 pagingParam: PageParam,
        @wx.t_2("post_id") commentId: String, @wx.t_2("sort")sort:String
    ): PageResult<RespPostsReplyTopInfo>

    /**
     * 删除全部帖子
     */
    @ResponseData
    @wx.b_2("/v4/post/deleteAll")
    suspend fun deleteAllPosts(@wx.t_2("id") commentId: String): ResultWrapper

    /**
     * 删除帖子
     */
    @ResponseData
    @wx.b_2("/v4/post/delete")
    suspend fun deletePost(@wx.t_2("id") commentId: String): ResultWrapper

    /**
     * 创建帖子
     */
    @ResponseData
    @wx.o_2("/v4/post/create")
    @KeyValueConfig(keyName = "id", valueName = "uid")
    suspend fun createPost(@wx.a_2 param: ReqCreateOrEditPostsParam): KeyValuePair

    /**
     * 帖子设置可见性
     */
    @ResponseData
    @wx.f_2("/v4/post/hidden")
    suspend fun setPostHidden(@wx.t_2("post_id") postsId: String, @wx.t_2("hidden") hidden: Int): ResultWrapper

}
