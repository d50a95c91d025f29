package im.model

import android.net.Uri
import app.chat.model.ChatGroupInfo
import chat.GroupUserInfo
import chat.GroupUserType
import chat.ImUrlType
import chat.model.ChatPermission
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.data.entity.chat.ImGroupUniqueInfo
import com.lantalin.data.entity.chat.group.plus.GroupPlusLoadType
import invite.GroupInviteInfo
import kotlinx.coroutines.flow.Flow
import message.ContributeInfo
import message.GroupApplyVerifyRecord
import message.GroupInviteRecord
import message.GroupRecommendInfo
import message.GroupVerifyCountInfo
import message.InteractiveFilter
import message.InteractiveInfo
import model.LinkContent
import paging.PagedResult
import paging.PagingParam
import plus.GroupPlusUser
import rule.GroupCreateRule
import session.SessionInfo

/**
 * Group and session operations. The suspend members do their work when called, while the others
 * return a Flow for the caller to collect. Calls with no data to return emit Unit, and
 * setGroupAutoClean and updateGroupVisibility emit a Boolean instead. postGroupApplyVerify takes status
 * as an Int.
 */
interface GroupService {

    // 获取会话信息列表
    suspend fun getSessionInfoList(sessionIdList: List<String>): Flow<List<SessionInfo>>

    // 获取所有群组
    fun loadConversationGroupRecommend(): Flow<List<GroupRecommendInfo>>

    // 同步群组
    suspend fun syncGroups()

    // 获取群成员
    fun joinGroupByKey(
        groupId: String,
        groupType: String,
        key: String,
        from: Int
    ): Flow<Unit>

    // 过滤会话ID
    fun filterSessionIds(sessionIdList: List<String>): Flow<List<String>>

    // 删除群成员
    fun cullGroupUser(groupId: String, userId: String): Flow<Unit>

    // 删除会话
    suspend fun removeSession(sessionId: String)

    // 获取会话静音状态
    fun isSessionMuted(sessionId: String): Flow<Boolean>

    // 设置会话顶置
    suspend fun setSessionTop(sessionId: String, top: Boolean)

    // 设置群组静音
    suspend fun setSessionQuiet(sessionId: String, quiet: Boolean)

    // 清除群聊
    fun applyJoinGroup(groupId: String): Flow<Unit>

    // 退出群聊
    fun exitGroup(groupId: String): Flow<Unit>

    // 下载文件
    suspend fun getImUrlType(url: String): ImUrlType

    // 搜索群聊消息
    fun loadGroupUserList(
        param: PagingParam<GroupUserInfo>, groupId: String, type: GroupUserType, searchKey: String?
    ): Flow<PagedResult<GroupUserInfo>>

    // 修改群基本信息
    fun updateGroupTitle(groupId: String, groupType: String, title: String): Flow<Unit>

    /**
     * Group conversations are matched to group info by customId, not by groupId, so this lookup
     * links the two ids.
     */
    fun joinNoticeGroup(groupId: String): Flow<String>

    /**
     * Takes every ImImageUloadInfo field except createTime, status and uloadResult. The first two
     * are non-null in the record, so the implementation must fill them.
     */
    fun plusImageUload(session: SessionSelector, uri: Uri, md5: String, width: Int, height: Int)

    /**
     * Emits the image upload records kept for this session, as ImImageUloadInfo.
     */
    fun observeImageUploads(session: SessionSelector): Flow<List<ImImageUloadInfo>>

    // 获取群共享
    fun loadGroupCreateRule(): Flow<GroupCreateRule>

    // 更新上传状态
    fun postGroupApplyVerify(id: String, status: Int): Flow<Unit>

    /**
     * Needs the group id alongside the record id, as loadGroupInviteInfo does.
     */
    fun refuseGroupInvite(recordId: String, groupId: String): Flow<Unit>

    /**
     * Takes the same pair of ids as refuseGroupInvite.
     */
    fun agreeGroupInvite(recordId: String?, groupId: String): Flow<Unit>

    /** Sets a group's avatar to an uploaded picture ([url], storage [key]) on the server and in the IM room. */
    fun updateGroupAvatar(groupId: String, groupType: String, url: String, key: String): Flow<Unit>

    // 修改群公告
    fun updateGroupNotice(groupId: String, notice: String): Flow<Unit>

    // 修改群描述
    fun updateGroupDesc(groupId: String, desc: String): Flow<Unit>

    // 获取群历史记录
    fun loadGroupApplyVerifyRecord(pagingParam: PagingParam<GroupApplyVerifyRecord>, status: Int): Flow<PagedResult<GroupApplyVerifyRecord>>

    // 获取群历史记录
    fun loadGroupInviteInfo(recordId: String?, groupId: String): Flow<GroupInviteInfo>

    // 获取会话是否置顶
    fun isSessionTop(sessionId: String): Flow<Boolean>

    // 获取群用户
    fun loadGroupPlusUser(
        groupId: String, searchKey: String?, type: GroupPlusLoadType, param: PagingParam<GroupPlusUser>
    ): Flow<PagedResult<GroupPlusUser>>

    // 创建群会话
    fun createGroupSession(groupId: String, groupType: String, userList: List<String>): Flow<Session>

    // 搜索群组
    fun searchGroups(pagingParam: PagingParam<GroupRecommendInfo>, searchWords: String?): Flow<PagedResult<GroupRecommendInfo>>

    // 获取群分类
    fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>>

    // 获取群合作信息
    fun loadContributeList(groupId: String, param: PagingParam<ContributeInfo>): Flow<PagedResult<ContributeInfo>>

    // 设置群管理员
    fun setGroupManager(groupId: String, userId: String, curIsManager: Boolean): Flow<Unit>

    /** The signed-in user's permission in a group chat; other sessions give none. */
    fun observeShortcutPermission(session: SessionSelector): Flow<ChatPermission>

    // 获取群成员
    fun loadChatPermission(groupId: String, userId: String): Flow<ChatPermission>

    // 获取群设置
    fun loadGroupInfo(groupId: String): Flow<ChatGroupInfo>

    // 设置群自动清理
    fun setGroupAutoClean(groupId: String, cleanNow: Boolean, day: Int): Flow<Boolean>

    // 获取群信息
    fun createImGroup(type: Int): Flow<ImGroupUniqueInfo>

    // 设置群可见性
    fun updateGroupVisibility(groupId: String, curHide: Boolean): Flow<Boolean>

    // 设置群等级
    fun saveGroupAutoJoin(groupId: String, autoJoin: Int): Flow<Unit>

    // 筛选群
    fun loadInteractiveList(
        filter: InteractiveFilter, param: PagingParam<InteractiveInfo>
    ): Flow<PagedResult<InteractiveInfo>>

    // 获取群审核信息
    fun loadApplyJoinGroupCount(): Flow<GroupVerifyCountInfo>

    /** What a link in a chat message points to, for sending it as a card. */
    suspend fun parseLink(url: String): LinkContent
}
