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

interface GroupChatApi {

    /**
     * 获取群聊权限
     */
    @ResponseData
    @wx.f_2("/v4/user/chatPermission")
    suspend fun getChatPermission(
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("user_id") userId: String
    ): RespChatPermission

    /**
     * 申请加群
     */
    @ResponseData
    @wx.f_2("/v4/im/applyGroup")
    suspend fun applyGroup(@wx.t_2("group_chat_id") groupId: String): ResultWrapper

    /**
     * 获取推荐群
     */
    @ResponseData
    @wx.f_2("/v4/im/showImGroup")
    suspend fun getRecommendGroups(): MutableList<RespGroupRecommendInfo>

    /**
     * 通过群名称查找群
     */
    @ResponseData
    @wx.f_2("/v4/im/findImGroupByName")
    suspend fun findGroupByName(@wx.u_2 pageParam: PageParam, @wx.t_2("key") searchWords: String): MutableList<RespGroupRecommendInfo>

    /**
     * 获取待审批数量
     */
    @ResponseData
    @wx.f_2("/v4/im/getApplyNum")
    suspend fun getApplyNum(): RespGroupVerifyCountInfo

    /**
     * 获取待审批列表
     */
    @ResponseData
    @wx.f_2("/v4/im/getApplyList")
    suspend fun getApplyList(@wx.u_2 pageParam: PageParam, @wx.t_2("type") type: Int): MutableList<RespGroupApplyVerifyRecord>

    /**
     * 审核申请
     */
    @ResponseData
    @wx.f_2("/v4/im/auditApply")
    suspend fun auditApply(@wx.t_2("id") id: String, @wx.t_2("state") status: Int): ResultWrapper

    /**
     * 获取入群邀请记录
     */
    @ResponseData
    @wx.f_2("/v4/im/getInviterPageList")
    suspend fun getInviterPageList(@wx.u_2 pageParam: PageParam): MutableList<RespGroupInviteRecord>

    /**
     * 操作邀请群聊
     */
    @ResponseData
    @wx.f_2("/v4/im/acceptJoinGroup")
    suspend fun acceptJoinGroup(@wx.t_2("id") recordId: String, @wx.t_2("group_chat_id") groupId: String, @wx.t_2("is_agree") agree: Boolean): ResultWrapper

    /**
     * 获取邀请入群信息
     */
    @ResponseData
    @wx.f_2("/v4/im/getJoinGroupInfo")
    suspend fun getJoinGroupInfo(@wx.t_2("id") recordId: String, @wx.t_2("group_chat_id") groupId: String): RespGroupInviteInfo

    /**
     * 获取创建群聊规则
     */
    @ResponseData
    @wx.f_2("/v4/im/getCreateGroupRule")
    suspend fun getCreateGroupRule(): RespGroupCreateRule

    /**
     * 新增加群用户
     */
    @ResponseData
    @wx.f_2("/v4/im/addMemberByChannel")
    suspend fun addMemberByChannel(@wx.t_2("group_chat_id") groupId: String): RespJoinGroupResult

    /**
     * 获取群用户列表
     */
    @wx.f_2("/v4/im/newMemberPageList")
    suspend fun getNewMemberPageList(
        @wx.u_2 pageParam: PageParam,
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("type") type: Int,
        @wx.t_2("keyword") key: String
    ): PageResult<RespGroupPlusUserInfo>

    /**
     * 设置群日志过期日期
     */
    @ResponseData
    @wx.f_2("/v4/im/setClearConfig")
    suspend fun setClearConfig(@wx.t_2("group_chat_id") groupId: String, @wx.t_2("type") type: Int, @wx.t_2("day_num") day: Int): ResultWrapper

    /**
     * 批量添加群成员
     */
    @ResponseData
    @wx.o_2("/v4/im/batchAddMember")
    suspend fun batchAddMember(@wx.a_2 param: ReqPlusGroupUserParam): ResultWrapper

    /**
     * 创建群聊
     */
    @ResponseData
    @wx.o_2("/v4/im/createGroup")
    suspend fun createGroup(@wx.a_2 param: ReqGroupCreateParam): RespCreateGroupResult

    /**
     * 获取群日志
     */
    @ResponseData
    @wx.f_2("/v4/public/messageLog")
    suspend fun getMessageLog(@wx.u_2 pageParam: PageParam, @wx.t_2("key") type: String, @wx.t_2("filter") filter: Int?): MutableList<RespMessageLog>

    /**
     * 通过 URL 获取 type
     */
    @ResponseData
    @wx.o_2("/v4/public/parseShortUrl")
    suspend fun parseShortUrl(@wx.a_2 param: ReqImUrlTypeParam): RespImUrlType

    /**
     * 获取所有参与的群
     */
    @ResponseData
    @wx.f_2("/v4/im/getGroupsByMemberUid")
    suspend fun getGroupsByMemberUid(): MutableList<RespImGroupInfo>

    /**
     * 获取群聊信息
     */
    @ResponseData
    @wx.f_2("/v4/im/getGroupInfo")
    suspend fun getGroupInfo(@wx.t_2("group_chat_id") groupId: String): RespChatGroupInfo

    /**
     * 分页获取推荐群
     */
    @ResponseData
    @wx.f_2("/v4/im/showImGroupList")
    suspend fun showImGroupList(@wx.u_2 pageParam: PageParam): MutableList<RespGroupRecommendInfo>

    /**
     * 设置是否开启自动加入
     */
    @ResponseData
    @wx.f_2("/v4/im/updateAutoJoin")
    suspend fun updateAutoJoin(@wx.t_2("group_chat_id") groupId: String, @wx.t_2("auto_join_level") level: Int): ResultWrapper

    /**
     * 设置群管理员
     */
    @ResponseData
    @wx.o_2("/v4/im/setGroupManager")
    suspend fun setGroupManager(@wx.a_2 param: ReqSetGroupManagerParam): ResultWrapper

    /**
     * 修改群信息
     */
    @ResponseData
    @wx.o_2("/v4/im/editGroup")
    suspend fun editGroup(@wx.a_2 param: ReqUpdateGroupInfo): RespChatGroupUpdateInfo

    /**
     * 设置群是否隐藏
     */
    @ResponseData
    @wx.f_2("/v4/im/hidden")
    suspend fun setHidden(@wx.t_2("group_chat_id") groupId: String, @wx.t_2("is_hidden") needHide: Int): ResultWrapper

    /**
     * 退群
     */
    @ResponseData
    @wx.f_2("/v4/im/quitGroup")
    suspend fun quitGroup(@wx.t_2("group_chat_id") groupId: String): ResultWrapper

    /**
     * 获取群成员列表
     */
    @wx.f_2("/v4/im/memberPageList")
    suspend fun getMemberPageList(@wx.u_2 pageParam: PageParam, @wx.t_2("group_chat_id") groupId: String,
                                  @wx.t_2("type") type: Int, @wx.t_2("keyword") searchWords: String): PageResult<RespGroupUserInfo>

    /**
     * 移除群成员
     */
    @ResponseData
    @wx.b_2("/v4/im/kickOut")
    suspend fun kickOut(@wx.t_2("group_chat_id") groupId: String, @wx.t_2("uid") userId: String): ResultWrapper
}
