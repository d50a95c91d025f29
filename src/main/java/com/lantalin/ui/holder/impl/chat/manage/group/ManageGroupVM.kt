/*
 * Runs the group management page, whose actions depend on which ManageGroupArgs variant (Invite,
 * Posts, Chat or Visitor) opened it. Each action goes through loadData, which takes a
 * ManageGroupState property, a copy that stores into it, and a block returning a flow; some
 * variants return null instead of a flow. Two lazy flows feed the mute and pin flags into state
 * from the moment the view model is built, and the two toggles flip whatever value state currently
 * holds. applyJoin and toggleHideGroup read loadInfoAsync, so they depend on loadData() having
 * loaded the group info first.
 */
package com.lantalin.ui.holder.impl.chat.manage.group

import android.net.Uri
import avatar.AvatarRepository
import com.airbnb.mvrx.ViewModelContext
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs.Chat
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs.Invite
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs.Posts
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs.Visitor
import errors.EmptyResultException
import async.updateData
import factory.KoinViewModelFactory
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import chat.GroupUserType
import paging.PagingParam
import im.model.GroupService
import uistate.ManageGroupState
import app.paging.BaseViewModel

/**管理群聊VM*/
class ManageGroupVM(koin: Koin, private val args: ManageGroupArgs) :
    BaseViewModel<ManageGroupState>(ManageGroupState()) {

    private val groupRepo: GroupService by koin.inject()
    private val avatarUploader: AvatarRepository by koin.inject()
    private val chatRepo: ImManager by koin.inject()

    /**
     * Only Chat args with a non-null chatId produce a flow; every other case gets an empty flow,
     * so firstFlag keeps its default. distinctUntilChanged drops repeated values so state is not
     * copied for no change.
     */
    private val firstFlowProvider by lazy<Flow<Boolean>> {
        val chatArgs = args as? Chat ?: return@lazy emptyFlow()
        val chatId = chatArgs.chatId ?: return@lazy emptyFlow()
        groupRepo.isSessionMuted(chatId).distinctUntilChanged()
    }
    /**
     * Same rule as the mute flow, applied to the pinned flag that feeds secondFlag.
     */
    private val secondFlowProvider by lazy<Flow<Boolean>> {
        val chatArgs = args as? Chat ?: return@lazy emptyFlow()
        val chatId = chatArgs.chatId ?: return@lazy emptyFlow()
        groupRepo.isSessionTop(chatId).distinctUntilChanged()
    }

    init {
        // Both flags are collected concurrently into the state
        viewModelScope.launch(Dispatchers.Default) {
            firstFlowProvider.onEach { setState { copy(firstFlag = it) } }.launchIn(this)
            secondFlowProvider.onEach { setState { copy(secondFlag = it) } }.launchIn(this)
        }
    }

    /**同意加入*/
    fun agreeInvite() {
        loadData(
            ManageGroupState::agreeInviteAsync,
            { copy(agreeInviteAsync = it) }
        ) {
            val base = when (args) {
                is Invite -> groupRepo.agreeGroupInvite(recordId = args.unionNo, groupId = args.sessionId)
                is Posts -> groupRepo.agreeGroupInvite(recordId = null, groupId = args.sessionId)
                is Chat -> null
                is Visitor -> null
            }
            // Once the invite is accepted, the result becomes the joined group's session, which
            // may be null if no session matches. Chat and Visitor have no invite, so base is null
            // and no flow is built.
            base?.map { findGroupSession() }
        }
    }

    /**申请加群*/
    fun applyJoin() {
        loadData(
            ManageGroupState::applyJoinAsync,
            { copy(applyJoinAsync = it) }
        ) {
            // isOpen is null when the group info is not loaded, which falls through to the else
            // branch and starts no request.
            val isOpen = loadInfoAsync()?.isOpen
            when {
                args is Visitor && isOpen == true ->
                    groupRepo.joinNoticeGroup(args.sessionId).map { findGroupSession() }
                // A closed group only gets an application, so the result maps to null and no
                // session is looked up.
                args is Visitor && isOpen == false ->
                    groupRepo.applyJoinGroup(args.sessionId).map { null }
                else -> null
            }
        }
    }

    /**
     * The group's IM session once joined. The rows that open this page name no group type; the type
     * is then the one the server gave the joined group (its IM group, made from the server's answer).
     */
    private suspend fun findGroupSession(): Session? {
        // With an empty sessionType, the type comes from the IM group whose customId equals
        // sessionId. If no group matches, the type stays empty and findSession is still called
        // with it.
        val type = args.sessionType.ifEmpty {
            chatRepo.listGroups().firstOrNull { it.customId == args.sessionId }?.groupType.orEmpty()
        }
        return chatRepo.findSession(SessionSelectorGroup(type, args.sessionId))
    }

    fun exitGroup() {
        // Only a member's Chat page can leave the group; other variants return without touching
        // exitAsync.
        if (args !is Chat) return
        loadData(
            ManageGroupState::exitAsync,
            { copy(exitAsync = it) }
        ) {
            groupRepo.exitGroup(args.sessionId)
        }
    }

    /**拉取群信息详情*/
    fun loadData() {
        loadData(
            ManageGroupState::loadInfoAsync,
            { copy(loadInfoAsync = it) }
        ) {
            groupRepo.loadGroupInfo(args.sessionId)
        }
    }

    /** The first members of the group, for a member's page. */
    fun loadMembers() {
        if (args !is Chat) return
        loadData(ManageGroupState::membersAsync, { copy(membersAsync = it) }) {
            // Asks for a single page of all user types, and a null item list becomes an empty one.
            groupRepo.loadGroupUserList(PagingParam(1, 10, emptyList(), null), args.sessionId, GroupUserType.All, null)
                .map { it.items.orEmpty() }
        }
    }

    /**拉取群邀请信息*/
    fun loadInviteInfo() {
        loadData(
            ManageGroupState::fetchInviteAsync,
            { copy(fetchInviteAsync = it) }
        ) {
            when (args) {
                is Invite -> groupRepo.loadGroupInviteInfo(args.unionNo, args.sessionId)
                is Posts -> groupRepo.loadGroupInviteInfo(null, args.sessionId).map { it.copy(unionNo = args.unionNo) }
                is Visitor, is Chat -> null
            }
        }
    }

    /**拒绝入群*/
    fun refuseInvite() {
        loadData(
            ManageGroupState::refuseJoinAsync,
            { copy(refuseJoinAsync = it) }
        ) {
            when (args) {
                is Invite -> groupRepo.refuseGroupInvite(recordId = args.unionNo, groupId = args.sessionId)
                is Posts -> flow { emit(Unit) }
                is Visitor, is Chat -> null
            }
        }
    }

    /**切换群聊是否隐藏*/
    fun toggleHideGroup() {
        // The third block flips isHidden inside the loaded info, so the page shows the new
        // visibility without reloading.
        loadData(
            ManageGroupState::hideAsync,
            { copy(hideAsync = it) },
            { copy(loadInfoAsync = loadInfoAsync.updateData { copy(isHidden = !isHidden) }) }
        ) {
            // Without loaded info there is no current visibility to send, so no request is made.
            val info = loadInfoAsync() ?: return@loadData null
            groupRepo.updateGroupVisibility(args.sessionId, info.isHidden)
        }
    }

    /**切换群聊静音*/
    fun toggleQuietChat() {
        if (args !is Chat) return
        // awaitState gives the latest state, so the request negates the mute flag as currently
        // known. The flag in state changes only when the mute flow emits again.
        viewModelScope.launch(Dispatchers.Default) {
            val sessionId = args.chatId
            val state = awaitState()
            groupRepo.setSessionQuiet(sessionId, !state.firstFlag)
        }
    }

    /**切换群聊置顶*/
    fun toggleTopChat() {
        if (args !is Chat) return
        // Same pattern as toggleQuietChat, applied to secondFlag and the pinned setting.
        viewModelScope.launch(Dispatchers.Default) {
            val sessionId = args.chatId
            val state = awaitState()
            groupRepo.setSessionTop(sessionId, !state.secondFlag)
        }
    }

    /** Sets the user level from which joining the group is automatic. */
    fun updateAutoJoin(level: Int) {
        if (args !is Chat) return
        // Every group edit shares updateInfoAsync, so a later edit replaces the status of an
        // earlier one.
        loadData(
            ManageGroupState::updateInfoAsync,
            { copy(updateInfoAsync = it) }
        ) {
            groupRepo.saveGroupAutoJoin(args.sessionId, level)
        }
    }

    /**更新群聊头像*/
    fun updateAvatar(uri: Uri) {
        if (args !is Chat) return
        loadData(
            ManageGroupState::updateInfoAsync,
            { copy(updateInfoAsync = it) }
        ) {
            flow {
                // A null upload result is thrown as EmptyResultException, so the failure reaches
                // updateInfoAsync and no avatar update is sent.
                val result = avatarUploader.upload(uri)
                if (result != null) {
                    emit(result)
                } else {
                    throw EmptyResultException()
                }
            }.flatMapLatest {
                groupRepo.updateGroupAvatar(args.sessionId, args.sessionType, it.url, it.key)
            }
        }
    }

    /**更新群描述*/
    fun updateDesc(desc: String) {
        if (args !is Chat) return
        loadData(
            ManageGroupState::updateInfoAsync,
            { copy(updateInfoAsync = it) }
        ) {
            groupRepo.updateGroupDesc(args.sessionId, desc)
        }
    }

    /**更新群公告*/
    fun updateNotice(notice: String) {
        if (args !is Chat) return
        loadData(
            ManageGroupState::updateInfoAsync,
            { copy(updateInfoAsync = it) }
        ) {
            groupRepo.updateGroupNotice(args.sessionId, notice)
        }
    }

    /**更新群标题*/
    fun updateTitle(title: String) {
        if (args !is Chat) return
        loadData(
            ManageGroupState::updateInfoAsync,
            { copy(updateInfoAsync = it) }
        ) {
            // Unlike updateDesc and updateNotice, the title update also sends args.sessionType.
            groupRepo.updateGroupTitle(args.sessionId, args.sessionType, title)
        }
    }

    /**工厂*/
    companion object : KoinViewModelFactory<ManageGroupVM, ManageGroupState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageGroupVM {
            // The args come from the ViewModelContext, so the variant is fixed for the life of the
            // view model.
            return ManageGroupVM(koin, context.args<ManageGroupArgs>())
        }
    }
}
