/*
 * Bridges the chat SDK client to the app. It subscribes itself as the client's lifecycle, session
 * and message listener. It turns those callbacks into a connection-state flow, an in-memory
 * conversation list and calls on registered message listeners. It also wraps the client's
 * authorized APIs for sending, listing, revoking, chat rooms and read marks. Login state is a flag
 * in the in-memory cache that every authorized call checks first, so initIm must run and login
 * must succeed before those calls do anything. The conversation list shown to the UI is a derived
 * flow that merges group infos, hidden and muted sessions, pinned order and extra items.
 */
package im

import app.apk.remote2.ApkRemoteApi
import chat.GroupInfo
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.dreamtee.csdk.Csdk
import com.dreamtee.csdk.framework.Platform
import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.framework.component.log.impl.ILog
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.config.StorageConfig
import com.dreamtee.csdk.internal.v2.domain.enums.ClientResultCode
import com.dreamtee.csdk.internal.v2.domain.enums.LogoutReason
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.listener.ClientLifecycleListener
import com.dreamtee.csdk.internal.v2.domain.listener.MessageListener
import com.dreamtee.csdk.internal.v2.domain.listener.SessionListener
import com.dreamtee.csdk.internal.v2.domain.model.entity.ClientLifecycle
import com.dreamtee.csdk.internal.v2.domain.model.entity.Group
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContent
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.dreamtee.csdk.internal.v2.domain.model.request.ChatRoomCreateOptions
import com.dreamtee.csdk.internal.v2.domain.model.request.ChatRoomJoinReq
import com.dreamtee.csdk.internal.v2.domain.model.request.ChatRoomQuitReq
import com.dreamtee.csdk.internal.v2.domain.model.request.ChatRoomUpdateReq
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageRevokeReq
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import com.dreamtee.csdk.internal.v2.domain.model.request.SessionListReq
import com.dreamtee.csdk.internal.v2.domain.model.request.SessionReadMarkReq
import com.dreamtee.csdk.internal.v2.domain.model.request.SessionRefreshReq
import com.dreamtee.csdk.internal.v2.domain.model.request.UserGroupListReq
import com.lantalin.lib.im.entity.ImApkShareInfo
import com.lantalin.lib.im.entity.ImImageInfo
import com.lantalin.lib.im.entity.ImPostsGroupInfo
import com.lantalin.lib.im.entity.ImPostsInfo
import com.lantalin.lib.im.entity.ImSimpleApkInfo
import com.lantalin.lib.im.entity.ImSimpleUser
import config.AppConfig
import conversation.ConversationItem
import db.dao.ImSessionDao
import db.MuteSessionDao
import flowext.distinctValues
import flowext.mapEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import chat.session.SessionMessageListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import listeners.MessageListener2
import im.conversation.ConversationListMapper
import model.ExtraItem
import model.LinkContent
import org.koin.core.Koin
import im.model.GroupService
import state.ConnectionState
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext

class ImManagerImpl(private val koin: Koin) : ImManager, CoroutineScope, ClientLifecycleListener,
    SessionListener, MessageListener, SessionMessageListener {
    /**
     * Coroutines launched without a dispatcher of their own never run at the same time, because
     * they share a single IO worker. Those started with launch(Dispatchers.IO) leave that lane and
     * can run in parallel. The SupervisorJob keeps one failed child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO.limitedParallelism(1) + SupervisorJob()

    private val client by lazy { Csdk.V2() }
    private val sessionDao by koin.inject<ImSessionDao>()
    private val muteDao by koin.inject<MuteSessionDao>()

    private val messageRepo by koin.inject<GroupService>()

    /**
     * Starts at Default. StateFlow drops an emit equal to the current value, so a repeated
     * Connecting reaches collectors only once.
     */
    private val connectionState by lazy { MutableStateFlow<ConnectionState>(ConnectionState.Default) }
    /**
     * Items the app adds to the displayed list. They are merged in last, after hiding, muting and
     * sorting, by ConversationListMapper.mergeExtraItems.
     */
    private val extraItems: MutableStateFlow<List<ExtraItem>> by lazy { MutableStateFlow(emptyList()) }
    //会话列表
    private val conversations by lazy { MutableStateFlow<List<ConversationItem>>(emptyList()) }
    // Group infos from the app's server, whose icon, title and role group conversations show.
    private val groupInfos by lazy { MutableStateFlow<List<GroupInfo>>(emptyList()) }
    /**
     * The JVM getter is renamed because the default name, getConversationListFlow, would clash
     * with the override of that name below.
     */
    @get:JvmName("displayedConversationListFlow")
    private val conversationListFlow: Flow<List<ConversationItem>> by lazy {
        // Runs again whenever either the SDK sessions or the server group infos change, so a group
        // info arriving late still updates an existing conversation.
        val sessionFlow = combine(conversations, groupInfos) { list, groups ->
            ConversationListMapper.mergeGroupInfo(groups, list)
        }.distinctValues()
        // The hidden-record query is keyed on the session ids alone, and flatMapLatest cancels the
        // previous query whenever a new id list arrives.
        val hideListFlow = sessionFlow.mapEach { it.session().id() }.distinctValues()
        //去掉在最后更新之后被隐藏的会话,免打扰的会话未读数置0
        val displayListFlow = combine(
            combine(
                sessionFlow,
                hideListFlow.flatMapLatest { messageRepo.getSessionInfoList(it) }.distinctValues()
            ) { list, hiddenList ->
                list.filter { item ->
                    hiddenList.filter {
                        // An item is dropped when any hide record for its id has hideTime at or
                        // after the session's updateTime. Example: hidden at 100, last updated at
                        // 90, so it is dropped; a new message moves updateTime to 120, so it shows
                        // again.
                        it.sessionId == item.session().id() && it.hideTime >= item.session().updateTime()
                    }.maxByOrNull { it.hideTime } == null
                }
            },
            muteDao.mutedSessionIds()
        ) { list, mutedIds ->
            list.map { item ->
                item.takeIf { !mutedIds.contains(item.session().id()) } ?: item.withUnreadCount(0)
            }
        }
        // The visible sessions' ids feed filterSessionIds, and an item is marked pinned when its
        // id is in the returned list. Both sorts are stable, so the second keeps the time order
        // inside each group. Example: A(pinned, 5), B(9), C(pinned, 7) sorts to B, C, A by time,
        // then to C, A, B.
        val topListFlow = displayListFlow.mapEach { it.session().id() }.distinctValues()
        //置顶的排在前面,其余按时间倒序
        combine(
            combine(
                displayListFlow,
                topListFlow.flatMapLatest { messageRepo.filterSessionIds(it) }.distinctValues()
            ) { list, topIds ->
                list.map { it.withTop(topIds.contains(it.session().id())) }
                    .sortedBy { it.session().updateTime() * -1 }
                    .sortedBy { !it.session().isTop() }
            },
            extraItems.distinctValues()
        ) { list, extras ->
            ConversationListMapper.mergeExtraItems(extras, list)
        }
    }

    /**
     * Subscribes off the caller's thread in this instance's scope. No SDK callback reaches this
     * object before this coroutine has run.
     */
    init {
        launch(Dispatchers.IO) {
            //订阅sdk会话消息
            client.subscribeClientLifecycle(this@ImManagerImpl)
            client.subscribeSessionEvents(this@ImManagerImpl)
            client.subscribeMessageEvents(this@ImManagerImpl)
        }
    }

    /**
     * CopyOnWriteArraySet iterates over a snapshot, so a listener that adds or removes listeners
     * while being called does not disturb the loop. Adding the same listener twice keeps one
     * entry.
     */
    private val listeners by lazy { CopyOnWriteArraySet<MessageListener2>() }
    private val urlRegex = Regex("(http|https)://\\S*")
    private val urlPattern = urlRegex.toPattern()

    /**
     * Parent of the ensureConnection call. While a child is still running, ensureConnect starts no
     * second one.
     */
    private val ensureJob = SupervisorJob()

    /**
     * Reads the flag that a successful login puts and onLogout removes. It lives in the static
     * memory cache, so every instance shares it. A missing key or any value other than true reads
     * as logged out.
     */
    fun isLoggedIn(): Boolean {
        val loggedIn: Any? = CacheMemoryStaticUtils.get("imLogin")
        return loggedIn == true
    }

    /**
     * Starts three independent coroutines. The state emit runs on the instance's single lane,
     * while the message sync and the session refresh run in parallel on IO, with no fixed order
     * between them. syncNewMessages is given Int.MAX_VALUE and runs only when logged in;
     * refreshSession checks the flag itself.
     */
    override fun onConnected(info: ClientLifecycle.ConnectedInfo) {
        launch {
            connectionState.emit(ConnectionState.Connected)
        }
        launch(Dispatchers.IO) {
            if (isLoggedIn()) {
                client.authorized().message().syncNewMessages(Int.MAX_VALUE)
            }
        }
        launch(Dispatchers.IO) {
            refreshSession()
        }
    }

    override fun onConnecting() {
        launch {
            connectionState.emit(ConnectionState.Connecting)
        }
    }

    /**
     * Emits nothing, so the state keeps its last value until onConnecting, onConnected or
     * onLogout.
     */
    override fun onDisConnected(info: ClientLifecycle.DisConnectedInfo) {
    }

    /**
     * The flag is cleared on the calling thread before the emit is queued, so isLoggedIn turns
     * false at once. Reasons other than the three listed clear the flag but leave the state
     * unchanged.
     */
    override fun onLogout(info: ClientLifecycle.LogoutInfo?) {
        if (info == null) return
        CacheMemoryStaticUtils.remove("imLogin")
        launch {
            when (info.reason) {
                LogoutReason.AUTH_EXPIRE -> {
                    connectionState.emit(ConnectionState.AuthExpired)
                }

                LogoutReason.KICK_OFF -> {
                    connectionState.emit(ConnectionState.KickedOff)
                }

                LogoutReason.CONNECT_FAILED -> {
                    connectionState.emit(ConnectionState.ConnectFailed)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Hands the whole batch to each registered listener in turn, on the calling thread. A null
     * batch is dropped.
     */
    override fun onReceived(list: List<Message>?) {
        if (list == null) return
        listeners.iterator().forEach {
            it.onMessages(list)
        }
    }

    override fun onStatusChanged(message: Message?) {
        if (message == null) return
        listeners.iterator().forEach {
            it.onMessage(message)
        }
    }

    /**
     * Returns at once and does the work in a coroutine whose parent is the shared loginScope job,
     * not this instance's job, so later login calls from any instance see it and wait for it. The
     * flag is checked again after waiting, so two queued logins send one request. A thrown
     * exception or a failed result emits Failed. Success sets the flag, refreshes the session and
     * loads the conversations if none are held.
     */
    override fun login(chatId: String, nick: String, avatarUrl: String) {
        if (chatId.isBlank()) return
        if (isLoggedIn()) return
        // The login jobs started before this call; two jobs that each waited for all the others
        // would wait for each other forever.
        val earlierLogins = loginScope.children.toList()
        launch(loginScope) {
            //等待初始化及之前的登录任务完成
            initScope.children.forEach { it.join() }
            earlierLogins.forEach { it.join() }
            if (isLoggedIn()) return@launch
            val req = RoleLoginReq()
            req.serverId = "1"
            req.roleId = chatId
            req.roleName = nick
            req.avatarUrl = avatarUrl
            val token = kotlin.runCatching {
                client.apis().auth().loginByRole(req)
            }.getOrNull()
            if (token == null || token.isSuccess.not()) {
                connectionState.emit(ConnectionState.Failed)
                return@launch
            }
            CacheMemoryStaticUtils.put("imLogin", true)
            refreshSession()
            refreshConversations()
        }
    }

    override suspend fun setExtraItems(list: List<ExtraItem>) {
        extraItems.emit(list)
    }

    /**
     * Sets the value directly. An equal list is not passed on by the StateFlow.
     */
    override fun updateGroups(list: List<GroupInfo>) {
        groupInfos.value = list
    }

    /** The check is the app-upload API's, which needs the group and the session the app is sent to. */
    override suspend fun checkBranoLio(pkgName: String, versionCode: Long, sha256: String, groupId: String?, session: SessionSelector?) {
        // Returns without any request when either value is null.
        if (groupId == null || session == null) return
        koin.get<ApkRemoteApi>().checkBranoLio(pkgName, versionCode, sha256, groupId, session)
    }

    /**
     * Returns false without sending when logged out. A recognised app link becomes an app-share
     * card and a recognised posts link becomes a posts card. Other text is sent as plain text.
     * Both kinds go out through sendMessage2 with the same clientMsgId.
     */
    override suspend fun sendTextMessage(session: SessionSelector, text: String, clientMsgId: String): Boolean {
        if (isLoggedIn().not()) return false
        val content = run {
            // Only the first link in the text is looked at. If that link parses to no card or the
            // parse throws, the text is sent as it is.
            val matcher = urlPattern.matcher(text)
            val find = matcher.find()
            if (find) {
                //文本中包含链接地址
                val url = matcher.group()
                val link = kotlin.runCatching {
                    messageRepo.parseLink(url)
                }.getOrNull()
                val customData = when (link) {
                    is LinkContent.Apk -> ImCustomMessageFactory.createApkShare(
                        ImApkShareInfo(link.apkId, link.name, link.iconUrl, link.packageName, link.versionName)
                    )

                    is LinkContent.Posts -> {
                        val userInfo = link.user
                        val user = ImSimpleUser(userInfo.userId, userInfo.avatarUrl, userInfo.nickName)
                        // The video's cover is used first. The posts image is used only when there
                        // is no video or the video has no cover.
                        val cover = link.video?.cover ?: link.image
                        val image = if (cover != null) {
                            ImImageInfo(cover.domain, cover.path, cover.width, cover.height, cover.mediaType.value)
                        } else null
                        val apkInfo = link.apk
                        val apk = if (apkInfo != null) {
                            ImSimpleApkInfo(apkInfo.apkId, apkInfo.name, apkInfo.iconUrl)
                        } else null
                        val groupInfo = link.group
                        val group = if (groupInfo != null) {
                            ImPostsGroupInfo(groupInfo.groupId, groupInfo.name, groupInfo.iconUrl)
                        } else null
                        ImCustomMessageFactory.createPosts(
                            ImPostsInfo(
                                link.postsId,
                                user,
                                link.title,
                                link.content,
                                image,
                                link.video != null,
                                apk,
                                group
                            )
                        )
                    }

                    LinkContent.Empty, null -> null
                }
                if (customData == null) MessageContentText(text)
                else MessageContentCustom(customData)
            } else {
                MessageContentText(text)
            }
        }
        return sendMessage2(session, content, clientMsgId)
    }

    /**
     * Returns the success flag of the SDK result. An exception thrown by the send call reaches the
     * caller.
     */
    override suspend fun sendMessage2(
        session: SessionSelector,
        message: MessageContent,
        clientMsgId: String
    ): Boolean {
        if (isLoggedIn().not()) return false
        return client.authorized().message().sendMessage(
            session,
            MessageSendReq(clientMsgId, message)
        ).isSuccess
    }

    /**
     * Creation goes through join: the request names the group and type, and the create options
     * carry the title and icon.
     */
    override suspend fun createChatRoom(groupId: String, type: String, title: String, iconUrl: String): Boolean {
        if (isLoggedIn().not()) return false
        val options = ChatRoomCreateOptions()
        options.setTitle(title)
        options.setIconUrl(iconUrl)
        val req = ChatRoomJoinReq(type, groupId)
        req.setCreateOptions(options)
        return client.authorized().chatroom().join(req).isSuccess
    }

    override suspend fun updateChatRoomTitle(groupId: String, groupType: String, title: String) {
        if (isLoggedIn().not()) return
        val req = ChatRoomUpdateReq(groupType, groupId)
        req.setTitle(title)
        client.authorized().chatroom().update(req)
    }

    override suspend fun updateChatRoomIcon(groupId: String, groupType: String, iconUrl: String) {
        if (isLoggedIn().not()) return
        val req = ChatRoomUpdateReq(groupType, groupId)
        req.setIconUrl(iconUrl)
        client.authorized().chatroom().update(req)
    }

    /**
     * Being logged out and a failed result both give an empty list, the same as having no groups.
     */
    override suspend fun listGroups(): List<Group> {
        if (isLoggedIn().not()) return emptyList()
        val req = UserGroupListReq()
        val result = client.authorized().chatroom().listGroup(req)
        if (result.isSuccess) {
            return result.data.list
        }
        return emptyList()
    }

    override suspend fun quitChatRoom(groupId: String, groupType: String) {
        if (isLoggedIn().not()) return
        val req = ChatRoomQuitReq(groupType, groupId)
        client.authorized().chatroom().quit(req)
    }

    /**
     * Not a suspend function, so the SDK call blocks the caller's thread. lastMsgId and pageSize
     * go straight into the request, and any failure gives an empty list.
     */
    override fun listMessages2(sessionId: String, lastMsgId: String?, pageSize: Int): List<Message> {
        if (isLoggedIn().not()) return emptyList()
        val req = MessageListReq(QueryDirection.OLDEST, lastMsgId, pageSize)
        val result = client.authorized().message().listMessages(sessionId, req)
        if (result.isSuccess) {
            return result.data.list
        }
        return emptyList()
    }

    /**
     * Reads only the SDK's local store, with no cursor, taking at most size messages.
     */
    override suspend fun loadLocalMessages(sessionId: String, size: Int): List<Message> {
        if (isLoggedIn().not()) return emptyList()
        val req = MessageListReq(QueryDirection.OLDEST, null, size)
        val result = client.authorized().message().listLocalMessages(sessionId, req)
        if (result.isSuccess) {
            return result.data.list
        }
        return emptyList()
    }

    override suspend fun revokeMessage(sessionId: String, msgId: String) {
        if (isLoggedIn().not()) return
        val req = MessageRevokeReq(sessionId, msgId)
        client.authorized().message().revoke(req)
    }

    override fun addListener(listener: MessageListener2) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MessageListener2) {
        listeners.remove(listener)
    }

    /**
     * The cursor comes from the held conversation's session when it is listed. Otherwise the
     * sequence of the latest stored message is used. When neither exists, no request is sent.
     * Example: the session is not in the list and the database has sequence 42, so 42 is marked
     * read.
     */
    override suspend fun markRead(sessionId: String) {
        if (isLoggedIn().not()) return
        val session = getConversationList().find {
            it.session().id() == sessionId
        }?.session()
        val seq = session?.cursor() ?: run {
            val dbSession = sessionDao.getLatestMessage(sessionId) ?: return
            dbSession.sequence
        }
        val req = SessionReadMarkReq(seq)
        client.authorized().session().markReadCursor(sessionId, req)
    }

    /**
     * Each change replaces the whole list. Items the mapper turns into null are left out, so the
     * list can be shorter than items.
     */
    override fun onChanged(items: MutableList<SessionItem>?) {
        if (items == null) return
        launch {
            val list = mutableListOf<ConversationItem>()
            items.forEach {
                list.add(ConversationListMapper.toConversationItem(it) ?: return@forEach)
            }
            conversations.emit(list)
        }
    }

    /**
     * A snapshot of the raw SDK list, taken before group infos, hiding, muting, pinning and extras
     * are applied.
     */
    override fun getConversationList(): List<ConversationItem> {
        return conversations.value
    }

    override fun getConversationListFlow(): Flow<List<ConversationItem>> {
        return conversationListFlow
    }

    /**
     * A state that another state replaces within 2 seconds is never delivered. Example:
     * Connecting, then Connected 500 ms later, gives collectors only Connected.
     */
    override fun getConnectionStateFlow(): Flow<ConnectionState> {
        return connectionState.debounce(2000L)
    }

    override suspend fun findSession(selector: SessionSelector): Session? {
        if (isLoggedIn().not()) return null
        return client.authorized().session().toSession(selector)
    }

    /**
     * Each change of the raw list runs findSession again, which yields null while logged out.
     */
    override fun observeSession(selector: SessionSelector): Flow<Session?> =
        conversations.map { findSession(selector) }

    /**
     * Emits the private chat's role name once. For any other session, a null session or a null
     * name, the flow completes without emitting.
     */
    override fun observeChatUserNick(session: Session?): Flow<String> =
        flowOf((session as? SessionPrivate)?.user?.roleName).filterNotNull()

    /** A chat screen opened or left its session: everything in it up to now has been seen. */
    override fun onSessionLastMessage(sessionId: String, lastMessageId: String?, lastSequenceId: Long?) {
        launch { markRead(sessionId) }
    }

    override fun refreshBanList() {
        if (isLoggedIn().not()) return
        launch {
            client.authorized().relationship().listBlocked()
        }
    }

    /**
     * Loads the list only when none is held yet, so a list filled by onChanged is not replaced. A
     * thrown exception or a failed result leaves the list as it was.
     */
    private suspend fun refreshConversations() {
        val list = conversations.value
        if (list.isNotEmpty()) {
            return
        }
        val req = SessionListReq()
        val result = kotlin.runCatching {
            client.authorized().session().list(req)
        }.getOrNull()
        if (result != null && result.isSuccess) {
            val list = mutableListOf<ConversationItem>()
            result.data.list.forEach {
                list.add(ConversationListMapper.toConversationItem(it) ?: return@forEach)
            }
            conversations.emit(list)
        }
    }

    /**
     * A random UUID's 36 characters minus its four dashes, which leaves 32 hex digits.
     */
    override fun generateRequestId(): String {
        val requestId = UUID.randomUUID().toString()
        return requestId.replace("-", "")
    }

    override suspend fun refreshSession() {
        if (isLoggedIn().not()) return
        val req = SessionRefreshReq()
        client.authorized().session().refresh(req)
    }

    /**
     * Shared by every instance. initScope holds the job of an init in progress, and loginScope
     * holds the jobs of queued logins; login waits on both through them.
     */
    companion object {
        private val initScope = SupervisorJob()
        private val loginScope = SupervisorJob()
    }

    /**
     * A finished child leaves ensureJob's children, so once a call completes, the next call can
     * start another.
     */
    override fun ensureConnect() {
        if (isLoggedIn().not()) return
        if (ensureJob.children.count() > 0) return
        launch(ensureJob) {
            client.authorized().conn().ensureConnection()
        }
    }

    /**
     * Reads the product id and key from the manifest meta-data. It uses the first configured
     * server URL and falls back to the meta-data one. A repeated init counts as success, so a
     * second call also returns true. On failure it emits InitFailed and returns false.
     */
    override fun initIm(): Boolean {
        val productId = MetaDataUtils.getMetaDataInApp("IM_PRODUCT_ID")
        val productKey = MetaDataUtils.getMetaDataInApp("IM_PRODUCT_KEY")
        val imServerUrl = AppConfig.imServerUrls().firstOrNull() ?: MetaDataUtils.getMetaDataInApp("IM_SERVER_URL")
        val config = CsdkConfig(imServerUrl, productId, productKey)
        config.setPlatform(Platform.ANDROID)
        config.setStorage(StorageConfig(ImStorage(koin)))
        // Sets the SDK log level to ERROR. Every logger the SDK asks for is an ImLogger with the
        // requested name and level.
        Csdk.setLogLevel(LogLevel.ERROR)
        Csdk.setLogFactory(Factory@{ loggerName, logLevel ->
            return@Factory createLogger(loggerName, logLevel)
        })
        //登录需等待初始化完成
        val initJob = SupervisorJob(initScope)
        val result = Csdk.V2().init(config)
        // Completing the job removes it from initScope's children, which releases the logins
        // waiting on it.
        initJob.complete()
        if (result.isSuccess || result.code == ClientResultCode.RepeatInitialize.value) {
            return true
        }
        launch {
            connectionState.emit(ConnectionState.InitFailed)
        }
        return false
    }

    private fun createLogger(loggerName: String, logLevel: LogLevel): ILog {
        return ImLogger(loggerName, logLevel)
    }
}
