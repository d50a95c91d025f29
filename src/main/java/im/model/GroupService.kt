package im.model

import android.net.Uri
import chat.FileDownload
import chat.GroupMember
import chat.GroupMessageItem
import chat.GroupMessageType
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.data.entity.chat.ImGroupUniqueInfo
import com.lantalin.data.entity.chat.group.plus.GroupPlusLoadType
import message.ContributeInfo
import group.GroupCategory
import group.GroupFilter
import group.GroupFilterItem
import message.GroupRecommendInfo
import group.GroupRecordItem
import message.GroupVerifyCountInfo
import kotlinx.coroutines.flow.Flow
import model.LinkContent
import member.GroupUserItem
import paging.PagedResult
import paging.PagingParam
import record.GroupRecordDetail
import session.SessionInfo
import setting.GroupSetting
import share.GroupShareInfo

/**
 * Group and session operations. The suspend members do their work when called, while the others
 * return a Flow for the caller to collect. Calls with no data to return emit Unit, and
 * setGroupAutoClean and setGroupVisibility emit a Boolean instead. updateUploadStatus takes status
 * as an Int, not as UloadStatus.
 */
interface GroupService {

    // 获取会话信息列表
    suspend fun getSessionInfoList(sessionIdList: List<String>): Flow<List<SessionInfo>>

    // 获取所有群组
    fun getAllGroups(): Flow<List<GroupRecommendInfo>>

    // 同步群组
    suspend fun syncGroups()

    // 获取群成员
    fun queryGroupMembers(
        groupId: String,
        groupType: String,
        key: String,
        from: Int
    ): Flow<Unit>

    // 过滤会话ID
    fun filterSessionIds(sessionIdList: List<String>): Flow<List<String>>

    // 删除群成员
    fun removeGroupMember(groupId: String, userId: String): Flow<Unit>

    // 删除会话
    suspend fun removeSession(sessionId: String)

    // 获取会话静音状态
    fun isSessionMuted(sessionId: String): Flow<Boolean>

    // 设置会话顶置
    suspend fun setSessionTop(sessionId: String, top: Boolean)

    // 设置群组静音
    suspend fun setSessionQuiet(sessionId: String, quiet: Boolean)

    // 清除群聊
    fun clearGroupMessages(groupId: String): Flow<Unit>

    // 退出群聊
    fun leaveGroup(groupId: String): Flow<Unit>

    // 下载文件
    suspend fun downloadFile(url: String): FileDownload

    // 搜索群聊消息
    fun searchGroupMessages(
        param: PagingParam<GroupMessageItem>, groupId: String, type: GroupMessageType?, searchWord: String?
    ): Flow<PagedResult<GroupMessageItem>>

    // 修改群基本信息
    fun updateGroupTitle(groupId: String, groupType: String, title: String): Flow<Unit>

    /**
     * Group conversations are matched to group info by customId, not by groupId, so this lookup
     * links the two ids.
     */
    fun getGroupCustomId(groupId: String): Flow<String>

    /**
     * Takes every ImImageUloadInfo field except createTime, status and uloadResult. The first two
     * are non-null in the record, so the implementation must fill them.
     */
    fun saveUploadInfo(session: SessionSelector, uri: Uri, md5: String, width: Int, height: Int)

    /**
     * Emits the image upload records kept for this session, as ImImageUloadInfo.
     */
    fun getSessionGroups(session: SessionSelector): Flow<List<ImImageUloadInfo>>

    // 获取群共享
    fun getGroupShareInfo(): Flow<GroupShareInfo>

    // 更新上传状态
    fun updateUploadStatus(id: String, status: Int): Flow<Unit>

    /**
     * Needs the group id alongside the record id, as getGroupRecordDetail does.
     */
    fun deleteGroupRecord(recordId: String, groupId: String): Flow<Unit>

    /**
     * Takes the same pair of ids as deleteGroupRecord.
     */
    fun revokeGroupRecord(recordId: String, groupId: String): Flow<Unit>

    // 修改群公告
    fun updateGroupNotice(groupId: String, notice: String): Flow<Unit>

    // 修改群描述
    fun updateGroupDesc(groupId: String, desc: String): Flow<Unit>

    // 获取群历史记录
    fun getGroupRecordPage(pagingParam: PagingParam<GroupRecordItem>, type: Int): Flow<PagedResult<GroupRecordItem>>

    // 获取群历史记录
    fun getGroupRecordDetail(recordId: String, groupId: String): Flow<GroupRecordDetail>

    // 获取会话是否置顶
    fun isSessionTop(sessionId: String): Flow<Boolean>

    // 获取群用户
    fun searchGroupUsers(
        groupId: String, searchWord: String, type: GroupPlusLoadType, param: PagingParam<GroupUserItem>
    ): Flow<PagedResult<GroupUserItem>>

    // 创建群会话
    fun createGroupSession(groupId: String, groupType: String, userList: List<String>): Flow<Session>

    // 搜索群组
    fun searchGroups(pagingParam: PagingParam<GroupRecommendInfo>, searchWords: String): Flow<PagedResult<GroupRecommendInfo>>

    // 获取群分类
    fun getGroupCategories(): Flow<List<GroupCategory>>

    // 获取群合作信息
    fun getGroupPage(param: PagingParam<ContributeInfo>): Flow<PagedResult<ContributeInfo>>

    // 设置群管理员
    fun setGroupManager(groupId: String, userId: String, curIsManager: Boolean): Flow<Unit>

    // 获取群成员
    fun getGroupMember(groupId: String, userId: String): Flow<GroupMember>

    // 获取群设置
    fun getGroupSetting(groupId: String): Flow<GroupSetting>

    // 设置群自动清理
    fun setGroupAutoClean(groupId: String, cleanNow: Boolean, day: Int): Flow<Boolean>

    // 获取群信息
    fun getGroupUniqueInfo(type: Int): Flow<ImGroupUniqueInfo>

    // 设置群可见性
    fun setGroupVisibility(groupId: String, curHide: Boolean): Flow<Boolean>

    // 设置群等级
    fun setGroupLevel(groupId: String, level: Int): Flow<Unit>

    // 筛选群
    fun getFilteredGroupPage(
        filter: GroupFilter, param: PagingParam<GroupFilterItem>
    ): Flow<PagedResult<GroupFilterItem>>

    // 获取群审核信息
    fun getGroupSummary(): Flow<GroupVerifyCountInfo>

    /** What a link in a chat message points to, for sending it as a card. */
    suspend fun parseLink(url: String): LinkContent
}
