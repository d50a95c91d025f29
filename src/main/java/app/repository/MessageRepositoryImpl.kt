package app.repository

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.lantalin.data.network.entity.chat.ReqSetGroupManagerParam
import com.lantalin.data.network.entity.chat.manage.ReqUpdateGroupInfo
import com.lantalin.data.entity.chat.ImGroupUniqueInfo
import com.lantalin.data.entity.chat.group.plus.GroupPlusLoadType
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.data.network.entity.chat.group.create.ReqGroupCreateParam
import com.lantalin.data.network.entity.chat.plus.ReqPlusGroupUserParam
import com.lantalin.data.network.entity.req.ReqImUrlTypeParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext
import org.koin.core.Koin
import api.GroupChatApi
import apk.SimpleApkMapper
import app.chat.model.ChatGroupInfo
import chat.model.ChatPermission
import chat.GroupUserInfo
import chat.GroupUserType
import chat.ImUrlType
import convert.ContributeMapper
import convert.InteractiveMapper
import db.dao.ImHideRecordDao
import db.dao.ImQuietRecordDao
import db.dao.ImTopRecordDao
import db.dao.UploadSplitDao
import api.UploadService2
import app.upload.cdn.UploadClient
import im.ImManager
import invite.GroupInviteInfo
import mapper.ChatGroupInfoMapper
import mapper.ChatPermissionMapper
import mapper.GroupApplyMapper
import mapper.GroupCreateRuleMapper
import mapper.GroupPlusUserMapper
import mapper.GroupUserMapper
import mapper.GroupVerifyCountInfoMapper
import mapper.ImGroupMapper
import message.ContributeInfo
import message.GroupApplyVerifyRecord
import message.GroupInviteRecord
import message.GroupRecommendInfo
import message.GroupVerifyCountInfo
import message.InteractiveFilter
import message.InteractiveInfo
import model.LinkContent
import ossmapper.OssImageMapper
import ossmapper.OssVideoMapper
import paging.PagedResult
import kotlinx.coroutines.flow.emptyFlow
import app.kind.UserService
import paging.PagingParam
import plus.GroupPlusUser
import im.ImHideRecord
import im.ImQuietRecord
import im.ImTopRecord
import request.PageParam
import rule.GroupCreateRule
import session.SessionInfo
import app.group.mapper.GroupInviteInfoMapper
import app.group.mapper.GroupInviteRecordMapper
import app.group.mapper.GroupRecommendInfoMapper
import im.model.GroupService
import im.model.ImImageUloadInfo
import mapper.UserInfoMapper
import util.mapFlow
import util.mapList
import util.onBackground

/**
 * Serves the group and session calls of GroupService: remote calls go through messageApi, IM room
 * and session changes through groupRepo, and pins, mutes and hidden sessions through the three
 * DAOs. It is also its own coroutine scope, so work started with launch outlives the caller.
 */
internal class MessageRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), GroupService, CoroutineScope {
    /**
     * Each dependency is resolved from Koin on first use, not when the repository is built.
     */
    private val messageApi: GroupChatApi by koin.inject()
    private val groupRepo: ImManager by koin.inject()
    private val uploadSplitStore: UploadSplitDao by koin.inject()
    private val topSessionStore: ImTopRecordDao by koin.inject()
    private val muteSessionStore: ImQuietRecordDao by koin.inject()
    private val recentSessionStore: ImHideRecordDao by koin.inject()
    private val userService: UserService by koin.inject()
    private val uploadApi: UploadService2 by koin.inject()
    private val uploadClient: UploadClient by koin.inject()

    /**
     * With a SupervisorJob, a failing launched job such as one group check does not cancel the
     * scope or the jobs running beside it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    // Group checks run one at a time
    private val checkImGroupContext: CoroutineContext by lazy { Dispatchers.IO.limitedParallelism(1) }
    /**
     * It has no replay, so an emission made while nothing collects, for example while the
     * lifecycle is below RESUMED, is lost and starts no group check.
     */
    private val sessionChangedEvent by lazy { MutableSharedFlow<Unit>() }
    /**
     * Pending chat image uploads, one entry for each image and session pair, shared by
     * plusImageUload, observeImageUploads and the helpers that read it through
     * getSessionListState.
     */
    private val imageList by lazy { MutableStateFlow(listOf<ImImageUloadInfo>()) }

    init {
        repositoryScope().launch(Dispatchers.IO) {
            // Collection starts each time the lifecycle reaches RESUMED and is cancelled when it
            // drops below, so group checks only follow session changes while the app is in front.
            lifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event starts a new check and does not wait for it; since the flow has no
                // buffer, the emitter waits only until this collector has taken the event.
                sessionChangedEvent.collect { checkImGroup() }
            }
        }
        // Follows the chat images' uploads and sends each finished one into its session.
        launch { MessageObserverCoroutine(this@MessageRepositoryImpl)(this@MessageRepositoryImpl) }
    }

    // What the split-out helpers of this repository (GroupRecommendLoader, *Fetcher, the list-state updaters) read.
    internal fun accessMessageApi(): GroupChatApi = messageApi
    internal fun accessGroupRepo(): ImManager = groupRepo
    /**
     * Despite its name, this returns the image upload list, the same state that plusImageUload
     * appends to.
     */
    internal fun getSessionListState(): MutableStateFlow<List<ImImageUloadInfo>> = imageList
    /**
     * Emitting into this starts a group check through the collector set up in init, but only while
     * the lifecycle is RESUMED.
     */
    internal val refreshFlow: MutableSharedFlow<Unit> get() = sessionChangedEvent
    internal fun getSessionStore(): UploadSplitDao = uploadSplitStore
    /** The address of an uploaded file: the upload bucket joined to its remote path. */
    internal suspend fun uploadedUrl(remotePath: String): String = uploadClient.buildUrl(UploadMerger.fetchUploadConfig(uploadApi).bucket, remotePath)

    /**
     * The request runs only inside requestFlow, so nothing is sent until the returned flow is
     * collected.
     */
    override fun loadChatPermission(groupId: String, userId: String): Flow<ChatPermission> =
        requestFlow(
            converter = ChatPermissionMapper::map,
            request = { messageApi.getChatPermission(groupId, userId) })

    /**
     * A selector that is not a group gives emptyFlow, which emits nothing and completes; a cached
     * user without an id is sent as an empty string.
     */
    override fun observeShortcutPermission(session: SessionSelector): Flow<ChatPermission> =
        (session as? SessionSelectorGroup)?.let { group ->
            loadChatPermission(group.groupId, userService.getCachedUserInfo().userId.orEmpty())
        } ?: emptyFlow()

    override fun loadGroupInfo(groupId: String): Flow<ChatGroupInfo> =
        requestFlow(
            converter = ChatGroupInfoMapper::map,
            request = { messageApi.getGroupInfo(groupId) }
        )

    override fun plusImageUload(
        session: SessionSelector,
        uri: Uri,
        md5: String,
        width: Int,
        height: Int
    ) {
        // Launched so the caller does not suspend; the entry appears in imageList shortly after
        // this returns.
        launch {
            // update retries its lambda if another writer changed the list in between, so two
            // concurrent adds cannot overwrite each other.
            imageList.update { list ->
                val exist = list.any { it.md5 == md5 && it.session == session }
                // Duplicates are judged by md5 and session together: the same image sent to two
                // sessions gives two entries, and sending it twice to one session gives one. A new
                // entry starts as Unknown and carries the time it was added.
                if (exist) list else list.plus(
                    ImImageUloadInfo(
                        session,
                        uri,
                        md5,
                        width,
                        height,
                        System.currentTimeMillis(),
                        UloadStatus.Unknown
                    )
                )
            }
        }
    }

    override fun loadConversationGroupRecommend(): Flow<List<GroupRecommendInfo>> =
        requestFlow(
            converter = GroupRecommendInfoMapper::mapList,
            request = { messageApi.getRecommendGroups() })

    override fun loadApplyJoinGroupCount(): Flow<GroupVerifyCountInfo> =
        requestFlow(
            converter = GroupVerifyCountInfoMapper::map,
            request = { messageApi.getApplyNum() })

    override fun joinGroupByKey(
        groupId: String,
        groupType: String,
        key: String,
        from: Int
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = {
                messageApi.addMemberByChannel(groupId)
                groupRepo.refreshSession()
            })

    override fun createImGroup(type: Int): Flow<ImGroupUniqueInfo> =
        requestFlow(
            converter = { it },
            request = {
                val response = messageApi.createGroup(ReqGroupCreateParam(type))
                ImGroupUniqueInfo(response.groupId, response.customId)
            }
        )

    override fun exitGroup(groupId: String): Flow<Unit> =
        requestUnit(
            request = { messageApi.quitGroup(groupId) }
        ).onCompletion { checkImGroup() }

    override suspend fun removeSession(sessionId: String) {
        // Removing a session only records it as hidden with the current time; getSessionInfoList
        // reads these records back.
        recentSessionStore.insertHideRecord(ImHideRecord(0, sessionId, System.currentTimeMillis()))
    }

    override fun cullGroupUser(groupId: String, userId: String): Flow<Unit> =
        requestUnit(
            request = { messageApi.kickOut(groupId, userId) }
        )

    override fun isSessionTop(sessionId: String): Flow<Boolean> {
        // Reads the pin state from the local table written by setSessionTop; the server is not
        // asked.
        return topSessionStore.observeIsTop(sessionId)
    }

    override fun applyJoinGroup(groupId: String): Flow<Unit> =
        requestUnit(
            request = { messageApi.applyGroup(groupId) }
        )

    override suspend fun setSessionQuiet(sessionId: String, quiet: Boolean) {
        // Muting adds a local record and unmuting deletes it by session id; isSessionMuted
        // observes the same table.
        if (quiet) {
            muteSessionStore.insertQuietRecord(ImQuietRecord(0, sessionId))
        } else {
            muteSessionStore.deleteQuietRecord(sessionId)
        }
    }

    override fun createGroupSession(
        groupId: String,
        groupType: String,
        userList: List<String>
    ): Flow<Session> =
        requestFlow(
            converter = { it },
            request = {
                // groupId is the group's IM room (customId): the users join on the server, then
                // the local rooms follow the server's list before the session is looked up.
                messageApi.batchAddMember(ReqPlusGroupUserParam(groupId, userList))
                checkImGroup().join()
                groupRepo.findSession(SessionSelectorGroup(groupType, groupId)) ?: throw Exception("no group session")
            }
        )

    override fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>> =
        requestFlow(
            converter = GroupInviteRecordMapper::mapList,
            request = { messageApi.getInviterPageList(PageParam(1, Int.MAX_VALUE, null)) }
        )

    override fun loadContributeList(groupId: String, param: PagingParam<ContributeInfo>): Flow<PagedResult<ContributeInfo>> =
        pagingFlow(
            params = param,
            converter = ContributeMapper::map,
            request = { pageParam -> messageApi.getMessageLog(pageParam, "contribution", null, groupId) }
        )

    override fun searchGroups(
        pagingParam: PagingParam<GroupRecommendInfo>,
        searchWords: String?
    ): Flow<PagedResult<GroupRecommendInfo>> =
        pagingFlow(
            params = pagingParam,
            converter = GroupRecommendInfoMapper::map,
            request = { pageParam -> GroupRecommendLoader(searchWords, this@MessageRepositoryImpl)(pageParam) }
        )

    override fun updateGroupNotice(
        groupId: String,
        notice: String
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = { messageApi.editGroup(ReqUpdateGroupInfo(groupId, notice = notice)) }
        )

    override fun setGroupAutoClean(
        groupId: String,
        cleanNow: Boolean,
        day: Int
    ): Flow<Boolean> =
        requestFlow(
            converter = { cleanNow },
            request = { messageApi.setClearConfig(groupId, if (cleanNow) 1 else 0, day) }
        )

    override fun loadGroupCreateRule(): Flow<GroupCreateRule> =
        requestFlow(
            converter = GroupCreateRuleMapper::map,
            request = { messageApi.getCreateGroupRule() }
        )

    override fun observeImageUploads(session: SessionSelector): Flow<List<ImImageUloadInfo>> {
        // Each change to imageList is filtered again, so a subscriber sees only the uploads of its
        // own session.
        return onBackground(mapFlow(imageList) { list -> list.filter { it.session == session } })
    }

    override suspend fun getSessionInfoList(sessionIdList: List<String>): Flow<List<SessionInfo>> {
        // The call is suspending, yet the records come back as a flow that follows later changes
        // to the hide table.
        val flow = recentSessionStore.observeHideRecords(sessionIdList)
        return mapFlow(onBackground(flow)) { records ->
            records.map { SessionInfo(it.sessionId, it.time) }
        }
    }

    override fun setGroupManager(
        groupId: String,
        userId: String,
        curIsManager: Boolean
    ): Flow<Unit> =
        requestUnit(
            request = { messageApi.setGroupManager(ReqSetGroupManagerParam(groupId, userId, !curIsManager)) }
        )

    override suspend fun setSessionTop(sessionId: String, top: Boolean) {
        // Pinning inserts a local record and unpinning deletes it by session id; isSessionTop and
        // filterSessionIds read this table.
        if (top) {
            topSessionStore.insertTopRecord(ImTopRecord(0, sessionId))
        } else {
            topSessionStore.deleteTopRecord(sessionId)
        }
    }

    override suspend fun syncGroups() {
        groupRepo.refreshSession()
    }

    override fun loadInteractiveList(
        filter: InteractiveFilter,
        param: PagingParam<InteractiveInfo>
    ): Flow<PagedResult<InteractiveInfo>> =
        pagingFlow(
            params = param,
            converter = InteractiveMapper::map,
            request = { pageParam ->
                val type = filter.type
                messageApi.getMessageLog(pageParam, "interactive", type)
            }
        )

    override fun loadGroupApplyVerifyRecord(
        pagingParam: PagingParam<GroupApplyVerifyRecord>,
        status: Int
    ): Flow<PagedResult<GroupApplyVerifyRecord>> =
        pagingFlow(
            params = pagingParam,
            converter = GroupApplyMapper::map,
            request = { pageParam -> messageApi.getApplyList(pageParam, status) }
        )

    override fun saveGroupAutoJoin(
        groupId: String,
        autoJoin: Int
    ): Flow<Unit> =
        requestUnit(
            request = { messageApi.updateAutoJoin(groupId, autoJoin) }
        )

    override fun isSessionMuted(sessionId: String): Flow<Boolean> {
        return muteSessionStore.observeIsQuiet(sessionId)
    }

    override suspend fun getImUrlType(url: String): ImUrlType {
        // The type code decides the result only when its matching payload is present: type 1
        // without apkInfo, or type 2 without postsInfo, gives Unknown like any other code.
        val response = messageApi.parseShortUrl(ReqImUrlTypeParam(url))
        val apkInfo = response.apkInfo
        val postInfo = response.postsInfo
        return when {
            response.type == 1 && apkInfo != null -> {
                ImUrlType.Apk(
                    apkInfo.version,
                    apkInfo.fileId,
                    apkInfo.downloadUrl,
                    apkInfo.md5,
                    apkInfo.size
                )
            }

            response.type == 2 && postInfo != null -> {
                // Optional parts of the post, namely image, video, group and app, stay null when
                // the response has none.
                ImUrlType.Posts(
                    postInfo.id,
                    postInfo.content,
                    postInfo.type,
                    UserInfoMapper.map(postInfo.user),
                    postInfo.image?.let { OssImageMapper.map(it) },
                    postInfo.video?.let { OssVideoMapper.map(it) },
                    postInfo.group?.let {
                        ImUrlType.PostsGroup(
                            it.id,
                            it.coverUrl,
                            it.customId,
                            it.name
                        )
                    },
                    postInfo.apk?.let { SimpleApkMapper.map(it) }
                )
            }

            else -> ImUrlType.Unknown
        }
    }

    override fun updateGroupVisibility(
        groupId: String,
        curHide: Boolean
    ): Flow<Boolean> =
        requestFlow(
            converter = { !curHide },
            request = { messageApi.setHidden(groupId, if (curHide) 0 else 1) }
        )

    /**
     * Accepting syncs groups afterwards (the group check joins the new group's IM room, then the
     * sessions follow). Refusing does not, because no membership changes.
     */
    override fun agreeGroupInvite(
        recordId: String?,
        groupId: String
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = {
                messageApi.acceptJoinGroup(recordId, groupId, true)
                checkImGroup().join()
            }
        )

    override fun joinNoticeGroup(groupId: String): Flow<String> =
        requestFlow(
            converter = { it },
            request = {
                val result = messageApi.addMemberByChannel(groupId)
                val joined = groupRepo.createChatRoom(groupId, result.groupType, result.groupName, result.groupAvatar)
                if (!joined) {
                    // The server join is undone when the local join fails.
                    messageApi.quitGroup(groupId)
                    // The error ends the flow after the server membership has been dropped again,
                    // so the two sides stay in step; on success the flow emits groupId.
                    throw Exception("join group failed")
                }
                groupId
            }
        )

    override fun loadGroupUserList(
        param: PagingParam<GroupUserInfo>,
        groupId: String,
        type: GroupUserType,
        searchKey: String?
    ): Flow<PagedResult<GroupUserInfo>> =
        pagingFlow(
            params = param,
            converter = GroupUserMapper::map,
            request = { pageParam -> messageApi.getMemberPageList(pageParam, groupId, type.value, searchKey.orEmpty()) }
        )

    override fun filterSessionIds(sessionIdList: List<String>): Flow<List<String>> {
        // The ids come from the local pin table for the given session ids, read on the background
        // dispatcher.
        return onBackground(topSessionStore.observeTopSessionIds(sessionIdList))
    }

    /**
     * As in joinGroupByKey, the refresh follows only a successful server update: the group check,
     * started without waiting for it, stores the group list anew, whose title the Messages row shows.
     */
    override fun updateGroupTitle(
        groupId: String,
        groupType: String,
        title: String
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = {
                messageApi.editGroup(ReqUpdateGroupInfo(groupId, title = title))
                groupRepo.updateChatRoomTitle(groupId, groupType, title)
                checkImGroup()
            }
        )

    /**
     * Brings the local IM rooms in line with the server's group list. Example: local rooms A and
     * B, with remote B and C joined and D listed but not joined, quits A, creates C and leaves D
     * alone. It returns the launched Job, which only some callers wait for.
     */
    fun checkImGroup(): Job = launch(checkImGroupContext) {
        // Both lists are fetched at the same time, and the check goes on only when both have
        // arrived.
        val remoteDeferred = async { messageApi.getGroupsByMemberUid() }
        val localDeferred = async { groupRepo.listGroups() }
        val localGroups = localDeferred.await()
        val remoteGroups = remoteDeferred.await()
        // Local groups the server no longer lists
        val quitGroups = localGroups.filter { group ->
            remoteGroups.none { group.customId == it.customId }
        }
        // Joined server groups missing locally
        remoteGroups.filter { it.isJoined }
            .filter { info ->
                localGroups.none { it.customId == info.customId }
            }
            .forEach {
                groupRepo.createChatRoom(it.customId, it.groupType, it.groupName, it.groupAvatar)
            }
        quitGroups.forEach {
            groupRepo.quitChatRoom(it.customId, it.groupType)
        }
        // Sessions are refreshed only after every create and quit call has returned.
        groupRepo.refreshSession()
        // The mapper is given the local list read at the start, before the creates and quits
        // above; entries it maps to null are dropped.
        val imGroupMapper = ImGroupMapper { localGroups }
        groupRepo.updateGroups(remoteGroups.mapList { imGroupMapper.map(it) }.filterNotNull())
    }

    override fun postGroupApplyVerify(
        id: String,
        status: Int
    ): Flow<Unit> =
        requestUnit(
            request = { messageApi.auditApply(id, status) }
        )

    override fun loadGroupPlusUser(
        groupId: String,
        searchKey: String?,
        type: GroupPlusLoadType,
        param: PagingParam<GroupPlusUser>
    ): Flow<PagedResult<GroupPlusUser>> =
        pagingFlow(
            params = param,
            converter = GroupPlusUserMapper::map,
            request = { pageParam -> messageApi.getNewMemberPageList(pageParam, groupId, type.value, searchKey.orEmpty()) }
        )

    override fun loadGroupInviteInfo(recordId: String?, groupId: String): Flow<GroupInviteInfo> =
        requestFlow(
            converter = GroupInviteInfoMapper::map,
            request = { messageApi.getJoinGroupInfo(recordId, groupId) }
        )

    override fun updateGroupAvatar(groupId: String, groupType: String, url: String, key: String): Flow<Unit> =
        requestFlow(
            converter = { },
            request = {
                messageApi.editGroup(ReqUpdateGroupInfo(groupId, avatar = url))
                groupRepo.updateChatRoomIcon(groupId, groupType, url)
                checkImGroup()
            }
        )

    override fun updateGroupDesc(
        groupId: String,
        desc: String
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = { messageApi.editGroup(ReqUpdateGroupInfo(groupId, desc = desc)) }
        )

    override fun refuseGroupInvite(
        recordId: String,
        groupId: String
    ): Flow<Unit> =
        requestFlow(
            converter = { },
            request = { messageApi.acceptJoinGroup(recordId, groupId, false) }
        )

    /**
     * The card a link is sent as (CHAT-HOME): an app's short link (parseShortUrl type 1) is its app
     * card, a post's (type 2) its post card, read through getImUrlType; any other link is no card.
     */
    override suspend fun parseLink(url: String): LinkContent {
        // For a post link the short link is parsed twice, once here to read the type and again
        // inside getImUrlType to build the post.
        val answer = messageApi.parseShortUrl(ReqImUrlTypeParam(url))
        if (answer.type == 2) return (getImUrlType(url) as? ImUrlType.Posts)?.let(::postsLink) ?: LinkContent.Empty
        // An app card is read straight from this response, using id, name, icon and package fields
        // that ImUrlType.Apk does not carry.
        val apk = answer.takeIf { it.type == 1 }?.apkInfo ?: return LinkContent.Empty
        return LinkContent.Apk(apk.id, apk.name, apk.icon, apk.pkgName, apk.version)
    }

    /** A post's card: its writer, text, image or video cover, and the app and group it names; a post has no title. */
    private fun postsLink(posts: ImUrlType.Posts) = LinkContent.Posts(
        posts.id,
        LinkContent.User(posts.user.userId.orEmpty(), posts.user.avatarUrl ?: posts.user.avatar, posts.user.nick),
        null,
        posts.content,
        posts.image?.let { LinkContent.Image(it.url.removeSuffix(it.path), it.path, it.width, it.height, LinkContent.MediaKind(it.source.value)) },
        posts.video?.let { LinkContent.Video(it.cover.let { c -> LinkContent.Image("", c.path, c.width, c.height, LinkContent.MediaKind(c.format.value)) }) },
        posts.apk?.let { LinkContent.SimpleApk(it.apkId, it.name, it.iconUrl) },
        posts.group?.let { LinkContent.Group(it.id, it.name, it.coverUrl) },
    )
}
