/*
 * Declares the group chat endpoints: permissions, join requests and their review, invitations,
 * group creation, membership, settings and message logs. Group-scoped calls identify the group by
 * the group_chat_id query parameter, which the Kotlin code names groupId. GET is used for most
 * calls, including applyGroup, auditApply, quitGroup and setHidden. Only batchAddMember,
 * createGroup, parseShortUrl, setGroupManager and editGroup POST a body, and kickOut uses DELETE.
 * getNewMemberPageList and getMemberPageList lack @ResponseData and return PageResult, while every
 * other method carries it and returns a list, an entity or a ResultWrapper.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.chat.ReqSetGroupManagerParam
import com.lantalin.data.network.entity.chat.RespChatGroupInfo
import com.lantalin.data.network.entity.chat.RespChatGroupUpdateInfo
import com.lantalin.data.network.entity.chat.RespChatPermission
import com.lantalin.data.network.entity.chat.RespGroupUserInfo
import com.lantalin.data.network.entity.chat.RespGroupVerifyCountInfo
import com.lantalin.data.network.entity.chat.RespJoinGroupResult
import com.lantalin.data.network.entity.chat.group.create.ReqGroupCreateParam
import com.lantalin.data.network.entity.chat.group.create.RespGroupCreateRule
import com.lantalin.data.network.entity.chat.manage.ReqUpdateGroupInfo
import com.lantalin.data.network.entity.chat.plus.ReqPlusGroupUserParam
import com.lantalin.data.network.entity.chat.plus.RespGroupPlusUserInfo
import com.lantalin.data.network.entity.chat.verify.RespGroupApplyVerifyRecord
import com.lantalin.data.network.entity.message.RespGroupInviteInfo
import com.lantalin.data.network.entity.message.RespGroupInviteRecord
import com.lantalin.data.network.entity.message.RespGroupRecommendInfo
import com.lantalin.data.network.entity.req.ReqImUrlTypeParam
import com.lantalin.data.network.entity.resp.RespImUrlType
import com.lantalin.data.network.entity.resp.message.RespCreateGroupResult
import com.lantalin.data.network.entity.resp.message.RespImGroupInfo
import com.lantalin.data.network.entity.resp.message.RespMessageLog
import request.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit leaves a query parameter out of the URL when its value is null. So acceptJoinGroup and
 * getJoinGroupInfo may omit id, and getMessageLog may omit filter and, through its default,
 * group_chat_id. The Boolean is_agree is sent in its text form, true or false. Ints such as state,
 * auto_join_level, day_num and is_hidden pass through unchanged. The search term goes under key in
 * findGroupByName and getMessageLog but under keyword in both member list calls.
 */
interface GroupChatApi {

    /**
     * 获取群聊权限
     */
    @ResponseData
    @GET("/v4/user/chatPermission")
    suspend fun getChatPermission(
        @Query("group_chat_id") groupId: String,
        @Query("user_id") userId: String
    ): RespChatPermission

    /**
     * 申请加群
     */
    @ResponseData
    @GET("/v4/im/applyGroup")
    suspend fun applyGroup(@Query("group_chat_id") groupId: String): ResultWrapper

    /**
     * 获取推荐群
     */
    @ResponseData
    @GET("/v4/im/showImGroup")
    suspend fun getRecommendGroups(): MutableList<RespGroupRecommendInfo>

    /**
     * 通过群名称查找群
     */
    @ResponseData
    @GET("/v4/im/findImGroupByName")
    suspend fun findGroupByName(@QueryMap pageParam: PageParam, @Query("key") searchWords: String): MutableList<RespGroupRecommendInfo>

    /**
     * 获取待审批数量
     */
    @ResponseData
    @GET("/v4/im/getApplyNum")
    suspend fun getApplyNum(): RespGroupVerifyCountInfo

    /**
     * 获取待审批列表
     */
    @ResponseData
    @GET("/v4/im/getApplyList")
    suspend fun getApplyList(@QueryMap pageParam: PageParam, @Query("type") type: Int): MutableList<RespGroupApplyVerifyRecord>

    /**
     * 审核申请
     */
    @ResponseData
    @GET("/v4/im/auditApply")
    suspend fun auditApply(@Query("id") id: String, @Query("state") status: Int): ResultWrapper

    /**
     * 获取入群邀请记录
     */
    @ResponseData
    @GET("/v4/im/getInviterPageList")
    suspend fun getInviterPageList(@QueryMap pageParam: PageParam): MutableList<RespGroupInviteRecord>

    /**
     * 操作邀请群聊
     */
    @ResponseData
    @GET("/v4/im/acceptJoinGroup")
    suspend fun acceptJoinGroup(@Query("id") recordId: String?, @Query("group_chat_id") groupId: String, @Query("is_agree") agree: Boolean): ResultWrapper

    /**
     * 获取邀请入群信息
     */
    @ResponseData
    @GET("/v4/im/getJoinGroupInfo")
    suspend fun getJoinGroupInfo(@Query("id") recordId: String?, @Query("group_chat_id") groupId: String): RespGroupInviteInfo

    /**
     * 获取创建群聊规则
     */
    @ResponseData
    @GET("/v4/im/getCreateGroupRule")
    suspend fun getCreateGroupRule(): RespGroupCreateRule

    /**
     * 新增加群用户
     */
    @ResponseData
    @GET("/v4/im/addMemberByChannel")
    suspend fun addMemberByChannel(@Query("group_chat_id") groupId: String): RespJoinGroupResult

    /**
     * 获取群用户列表
     */
    @GET("/v4/im/newMemberPageList")
    suspend fun getNewMemberPageList(
        @QueryMap pageParam: PageParam,
        @Query("group_chat_id") groupId: String,
        @Query("type") type: Int,
        @Query("keyword") key: String
    ): PageResult<RespGroupPlusUserInfo>

    /**
     * 设置群日志过期日期
     */
    @ResponseData
    @GET("/v4/im/setClearConfig")
    suspend fun setClearConfig(@Query("group_chat_id") groupId: String, @Query("type") type: Int, @Query("day_num") day: Int): ResultWrapper

    /**
     * 批量添加群成员
     */
    @ResponseData
    @POST("/v4/im/batchAddMember")
    suspend fun batchAddMember(@Body param: ReqPlusGroupUserParam): ResultWrapper

    /**
     * 创建群聊
     */
    @ResponseData
    @POST("/v4/im/createGroup")
    suspend fun createGroup(@Body param: ReqGroupCreateParam): RespCreateGroupResult

    /**
     * 获取群日志
     */
    @ResponseData
    @GET("/v4/public/messageLog")
    suspend fun getMessageLog(@QueryMap pageParam: PageParam, @Query("key") type: String, @Query("filter") filter: Int?, @Query("group_chat_id") groupId: String? = null): MutableList<RespMessageLog>

    /**
     * 通过 URL 获取 type
     */
    @ResponseData
    @POST("/v4/public/parseShortUrl")
    suspend fun parseShortUrl(@Body param: ReqImUrlTypeParam): RespImUrlType

    /**
     * 获取所有参与的群
     */
    @ResponseData
    @GET("/v4/im/getGroupsByMemberUid")
    suspend fun getGroupsByMemberUid(): MutableList<RespImGroupInfo>

    /**
     * 获取群聊信息
     */
    @ResponseData
    @GET("/v4/im/getGroupInfo")
    suspend fun getGroupInfo(@Query("group_chat_id") groupId: String): RespChatGroupInfo

    /**
     * 分页获取推荐群
     */
    @ResponseData
    @GET("/v4/im/showImGroupList")
    suspend fun showImGroupList(@QueryMap pageParam: PageParam): MutableList<RespGroupRecommendInfo>

    /**
     * 设置是否开启自动加入
     */
    @ResponseData
    @GET("/v4/im/updateAutoJoin")
    suspend fun updateAutoJoin(@Query("group_chat_id") groupId: String, @Query("auto_join_level") level: Int): ResultWrapper

    /**
     * 设置群管理员
     */
    @ResponseData
    @POST("/v4/im/setGroupManager")
    suspend fun setGroupManager(@Body param: ReqSetGroupManagerParam): ResultWrapper

    /**
     * 修改群信息
     */
    @ResponseData
    @POST("/v4/im/editGroup")
    suspend fun editGroup(@Body param: ReqUpdateGroupInfo): RespChatGroupUpdateInfo

    /**
     * 设置群是否隐藏
     */
    @ResponseData
    @GET("/v4/im/hidden")
    suspend fun setHidden(@Query("group_chat_id") groupId: String, @Query("is_hidden") needHide: Int): ResultWrapper

    /**
     * 退群
     */
    @ResponseData
    @GET("/v4/im/quitGroup")
    suspend fun quitGroup(@Query("group_chat_id") groupId: String): ResultWrapper

    /**
     * 获取群成员列表
     */
    @GET("/v4/im/memberPageList")
    suspend fun getMemberPageList(@QueryMap pageParam: PageParam, @Query("group_chat_id") groupId: String,
                                  @Query("type") type: Int, @Query("keyword") searchWords: String): PageResult<RespGroupUserInfo>

    /**
     * 移除群成员
     */
    @ResponseData
    @DELETE("/v4/im/kickOut")
    suspend fun kickOut(@Query("group_chat_id") groupId: String, @Query("uid") userId: String): ResultWrapper
}
