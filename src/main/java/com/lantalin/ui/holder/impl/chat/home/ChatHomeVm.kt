/*
 * Backs a chat screen for one session. It pages messages from the IM repository, turns each SDK
 * Message into a ChatMessage row, and keeps the rows in ChatHomeState.pagingData, with duplicates
 * by clientMsgId removed and the list sorted by ChatMessageOrder. Live messages arrive through the
 * MessageListener2 callbacks, which are registered in init and removed in onCleared. Send methods
 * first insert a row with sequence 0, then call the repository; a later item with the same
 * clientMsgId replaces that row. Init also starts collectors for the chat user's nick, the
 * permissions, the image and APK uploads and the panel stream, and fetchPage waits on loadJob
 * before it reads the first page.
 */
package com.lantalin.ui.holder.impl.chat.home

import android.net.Uri
import app.apk.remote2.ApkRemoteApi
import app.apk.remote2.SessionSourceApi
import app.kind.UserService
import app.media.search.MediaSearchApi
import app.paging.BasePagingVM
import app.paging.execute
import app.vm.BaseVmFactory
import chat.model.ChatPermission
import chat.MsgType as MessageType
import chat.session.SessionMessageListener
import com.blankj.utilcode.util.ToastUtils
import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImApkShareInfo
import download.DownloadManager
import download.model.ApkUrlInfo
import im.ImManager
import im.ImMessageCodec
import im.conversation.MessageTypeResolver
import im.model.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listeners.MessageListener2
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import org.json.JSONObject
import org.koin.core.Koin
import paging.PagingData
import paging.PagedResult
import paging.PagingParam
import upload.ImageUploader
import upload.UploadStatus

/**
 * Orders rows in three steps. Two rows with nonzero sequences sort by ascending sequence. A row
 * with sequence 0, such as the rows the send methods build here, goes after any row that has a
 * sequence. Two zero-sequence rows sort by messageTime, newest first.
 */
private class ChatMessageOrder : Comparator<ChatMessage> {
    override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
        val seqComparison = when {
            // Example: sequences 12 and 15 give a negative result, so the row with 12 comes first.
            o1.sequence != 0L && o2.sequence != 0L -> compareValues(o1.sequence, o2.sequence)
            // If only o1 has a sequence, -1 puts it before the unsequenced o2; the next branch is
            // the mirror case.
            o1.sequence != 0L -> -1
            o2.sequence != 0L -> 1
            else -> null
        }
        // The arguments are swapped on purpose for the descending order: with times 2000 and 1000,
        // the 2000 row comes first. The when gives null only when both sequences are 0.
        return seqComparison ?: compareValues(o2.messageTime, o1.messageTime)
    }
}

/**
 * Implements MessageListener2 so the IM repository can push messages in. args.sessionId filters
 * what is shown, and args.createSelector() names the session in every repository and service call.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatHomeVm(
    val args: ChatHomeArgs,
    koin: Koin,
) : BasePagingVM<ChatHomeState, ChatMessage>(initialState = ChatHomeState()), MessageListener2 {

    /**
     * Set inside init's IO coroutine. fetchPage joins it, and while it is still null, fetchPage
     * goes on without waiting.
     */
    private var loadJob: Job? = null

    /**
     * Each dependency is resolved from Koin on first access through the inject delegate, not when
     * the view model is built.
     */
    private val imRepository: ImManager by koin.inject()
    private val groupService: GroupService by koin.inject()
    private val emoticonRepository: MediaSearchApi by koin.inject()
    private val userRepository: UserService by koin.inject()
    private val uploadManager: ApkRemoteApi by koin.inject()
    private val sessionManager: SessionSourceApi by koin.inject()
    private val downloadManager: DownloadManager by koin.inject()
    private val conversationStore: SessionMessageListener by koin.inject()
    private val imageUploader: ImageUploader by koin.inject()

    /**
     * Passed as showNick to every row built from a received message. The rows built here for one's
     * own sends use false instead.
     */
    private val selfFlag by lazy { args.showOppositeNick }
    /**
     * Has no replay and no buffer. With no subscriber, an emitted value is dropped. While the init
     * collector is active, emit suspends until that collector takes the value.
     */
    private val stateChanges = MutableSharedFlow<ChatHomeState.PermissionState>()

    /**
     * Carries refresh signals to the UI through refreshEvents after sends and uploads. Like
     * stateChanges it keeps no value, so an event with no collector yet is lost.
     */
    private val refreshFlow by lazy {
        MutableSharedFlow<Unit>()
    }

    /**
     * All the work here runs in one IO coroutine. The collectors are launched in its scope, so
     * they run until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Registered before any collector or page load starts, so messages pushed while the
            // first page loads still reach onMessage and onMessages.
            imRepository.addListener(this@ChatHomeVm)
            // fetchPage waits for this job before the first page is loaded
            loadJob = launch {
                // reloadSession reports null for both values of this session's last message to the
                // conversation store.
                reloadSession()
            }
            // Each time the session flow emits, flatMapLatest cancels the nick stream of the
            // previous session value and follows the new one.
            imRepository.observeSession(args.createSelector())
                .flatMapLatest { session -> imRepository.observeChatUserNick(session) }
                .onEach { nick -> setState { copy(chatUserNick = nick) } }
                .launchIn(this)
            // distinctUntilChanged skips a repeat of the same permission. Each new value sets both
            // shortcutExecutePermission and a Success wrapper, which setBottomType and
            // getRevokeType read through chatPermission.value.
            groupService.observeShortcutPermission(args.createSelector())
                .distinctUntilChanged()
                .onEach { permission -> setState { copy(shortcutExecutePermission = permission, chatPermission = Success(permission)) } }
                .launchIn(this)
            // The images of this chat still uploading or waiting to be sent (progress, retry).
            groupService.observeImageUploads(args.createSelector())
                .onEach { list -> setState { copy(uploadItems = list.map(ChatHomeState::UploadItem)) } }
                .launchIn(this)
            // The apps shared into this chat still uploading (progress, pause/resume); a done one is sent.
            uploadManager.observeSessionApks(args.createSelector())
                .onEach { list ->
                    setState { copy(apkUploads = list.filter { it.status != UploadStatus.Done }) }
                    // Only unfinished items stay in apkUploads. Each Done item goes to
                    // sendUploadedApk, which sends nothing when takeLocalApk yields null for that
                    // package.
                    list.filter { it.status == UploadStatus.Done }.forEach { sendUploadedApk(it.pkgName) }
                }
                .launchIn(this)
            // A panel the chat's permission allows opens; a refused one leaves the bottom as it is.
            stateChanges.onEach { if (it.permission) changeBottomType(ChatHomeState.BottomTypeInfo.Visible(it.type)) }
                .launchIn(this)
            // BottomType.None never reaches stateChanges. setBottomType returns early while
            // chatPermission has no value, and emitPermissionState returns at once for None.
            launch {
                setBottomType(ChatHomeState.BottomType.None)
            }
            launch {
                // Fires one refresh event at start. A subscriber to refreshEvents that attaches
                // later does not receive it.
                refreshFlow.emit(Unit)
            }
            // reloadSession runs again each time the signed-in user's id changes. The first
            // profile value also passes distinctUntilChanged, so it runs once more at start,
            // beside the call in loadJob.
            userRepository.getProfileFlow()
                .map { userInfo -> userInfo.userId }
                .distinctUntilChanged()
                .onEach { reloadSession() }
                .launchIn(this)
        }
    }

    /**
     * BasePagingVM calls this with each page result. Sorting here keeps the state list in
     * ChatMessageOrder, whatever order the page items come in.
     */
    override fun ChatHomeState.withPagingData(
        pagingData: PagingData<ChatMessage>,
    ): ChatHomeState {
        // An older page follows the rows it was asked with; the list stays oldest first.
        return copy(pagingData = pagingData.withItems(pagingData.items.sortedWith(ChatMessageOrder())))
    }

    /**
     * Lets BasePagingVM read the current paging data out of ChatHomeState.
     */
    override fun ChatHomeState.getPagingData(): PagingData<ChatMessage> {
        return pagingData
    }

    /**
     * The oldest row shown (the list is oldest first): the next page is the one before it.
     * first() throws NoSuchElementException on an empty list, so callers must pass a non-empty
     * page.
     */
    override fun lastItemOf(list: List<ChatMessage>): ChatMessage? {
        return list.first()
    }

    /**
     * A read-only view of refreshFlow for the screen. An event counts only if a collection is
     * already running when it is emitted.
     */
    val refreshEvents: Flow<Unit>
        get() = refreshFlow

    /**
     * Messages of other sessions are dropped. The rest go through the same conversion that paged
     * messages use.
     */
    override fun onMessages(messageList: List<Message>) {
        dispatchMessages(messageList.filter { it.sessionId == args.sessionId })
    }

    override fun onMessage(message: Message) {
        // Messages from another session are ignored.
        if (message.sessionId != args.sessionId) return
        dispatchMessages(listOf(message))
    }

    /**
     * Both reducers given to execute return the state as they receive it, so the result of
     * toImageResult does not enter ChatHomeState.
     */
    fun plusEmoticon(info: OssImageInfo) {
        execute({ state -> state }, { state, _ -> state }) {
            emoticonRepository.toImageResult(info)
        }
    }

    /**
     * Uses the same pattern as plusEmoticon: getUrl runs, and the state stays as it was.
     */
    fun minusEmotion(id: String) {
        execute({ state -> state }, { state, _ -> state }) {
            emoticonRepository.getUrl(id)
        }
    }

    /**
     * Returns at once and checks the permission on Dispatchers.Default. While chatPermission has
     * no value yet, the request is dropped, not queued.
     */
    fun setBottomType(type: ChatHomeState.BottomType) {
        viewModelScope.launch(Dispatchers.Default) {
            val chatPermission = awaitState().chatPermission.value ?: return@launch
            emitPermissionState(type, chatPermission)
        }
    }

    /**
     * Maps the requested panel to the matching ChatPermission check and emits the answer together
     * with the type.
     */
    private suspend fun emitPermissionState(
        type: ChatHomeState.BottomType,
        chatPermission: ChatPermission,
    ) {
        val permission = when (type) {
            ChatHomeState.BottomType.None -> {
                // This return leaves the whole function, so no PermissionState is emitted for
                // None. Hiding a panel goes through changeBottomType directly.
                return
            }

            ChatHomeState.BottomType.Text -> {
                chatPermission.text()
            }

            ChatHomeState.BottomType.Emoticon -> {
                chatPermission.emoticon()
            }

            ChatHomeState.BottomType.More -> {
                chatPermission.more()
            }
        }

        // stateChanges has no replay; the collector started in init opens the allowed panel.
        stateChanges.emit(ChatHomeState.PermissionState(type, permission))
    }

    /**
     * Looks up the row by clientMsgId among the LocalApkMessage rows that were not sent by this
     * user, then hands its APK metadata to DownloadManager. If no such row is loaded, the call has
     * no effect; this includes a row of another type or one's own upload.
     */
    fun createDownload(
        messageId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val apkInfo = state.pagingData.items.filterIsInstance<ChatMessage.LocalApkMessage>()
                .firstOrNull { it.clientMsgId == messageId && !it.isSelf }?.apkInfo ?: return@launch
            downloadManager.create(
                title = apkInfo.title,
                icon = apkInfo.icon,
                packageName = apkInfo.packageName,
                versionName = apkInfo.versionName,
                size = apkInfo.size,
                sha256 = apkInfo.sha256,
                arrayList = apkInfo.urls.map {
                    // Each URL entry passes its url, name and type, in that order, to ApkUrlInfo.
                    ApkUrlInfo(it.url, it.name, it.type)
                },
            )
        }
    }

    /**
     * Messages that toChatMessage turns into null are dropped. If none are left, submitItems
     * returns without touching the state.
     */
    private fun dispatchMessages(messages: List<Message>) {
        messages.mapNotNull {
            toChatMessage(from = it)
        }.also(::submitItems)
    }

    /**
     * Used for the rows that the send methods build before their repository call.
     */
    private fun dispatchMessage(message: ChatMessage) {
        submitItems(listOf(message))
    }

    /**
     * An empty list returns early, so no state update or re-sort happens for it.
     */
    private fun submitItems(items: List<ChatMessage>) {
        if (items.isEmpty()) return
        setState {
            // New items go first, so when a clientMsgId is already present the new item wins. For
            // example, a pushed message with the clientMsgId of a sequence-0 row replaces that
            // row.
            val mergedItems = mergeDistinct(items, pagingData.items)
            copy(pagingData = pagingData.withItems(mergedItems))
        }
    }

    /**
     * Called at start, when the user changes, and in onCleared; each time it reports this
     * session's last message as null to the conversation store.
     */
    private fun reloadSession() {
        conversationStore.onSessionLastMessage(args.sessionId, null, null)
    }

    /**
     * Example: inserting A (id 7, sequence 0) into [B (id 7, sequence 40), C (id 8, sequence 41)]
     * gives [C, A]. distinctBy keeps the first row of each id, so A replaces B, and A sorts last
     * because it has no sequence.
     */
    private fun mergeDistinct(insertList: List<ChatMessage>, list: List<ChatMessage>): List<ChatMessage> = insertList
        .plus(list)
        .distinctBy { it.clientMsgId }
        .sortedWith(ChatMessageOrder())


    /**
     * Returns the row for a message, or null when it is not to be shown. Null covers deleted and
     * failed messages, custom types with no branch here, and custom content that its
     * ImMessageCodec parser can't read.
     */
    private fun toChatMessage(from: Message): ChatMessage? {
        // check message status
        val roleId = from.fromUser.roleId
        // A null clientMsgId becomes an empty string. All such messages then share one key in
        // mergeDistinct, and only one of them is kept.
        val clientMsgId = from.clientMsgId.orEmpty()
        return when (from.status) {
            // A revoked message becomes a RevokeMessage that keeps the ids, sequence and time,
            // with the revoker's name as nick and no sender fields.
            MessageStatus.REVOKED -> {
                // the revoking user is stored as JSON in the SDK extras
                val serverMsgId = from.msgId
                val messageTime = from.time
                val sequence = from.sequence
                // The cast is to a nullable String: an absent key gives null, while a present
                // value of another type throws ClassCastException.
                val user = from.sdkExtra["revokeUser"] as String?
                val displayName = user?.let {
                    // optString gives an empty string when roleName is absent, and a missing extra
                    // also ends as an empty nick. Malformed JSON makes the JSONObject constructor
                    // throw out of toChatMessage.
                    JSONObject(it).optString("roleName")
                }
                val revoker = displayName.orEmpty()
                ChatMessage.RevokeMessage(
                    clientMsgId = clientMsgId,
                    serverMsgId = serverMsgId,
                    sequence = sequence,
                    messageTime = messageTime,
                    nick = revoker
                )
            }

            MessageStatus.FAILED -> {
                // Shown for each FAILED message that reaches this method, such as one pushed
                // through onMessage. fetchPage filters these out first, so loading a page never
                // shows this toast.
                ToastUtils.showShort("发送失败")
                null
            }

            // Deleted messages produce no row at all.
            MessageStatus.DELETED -> {
                null
            }

            else -> {
                val messageTime = from.time
                val isSelf = from.isSelfSend
                val nick = from.fromUser.roleName
                val serverMsgId = from.msgId
                val sequence = from.sequence
                val iconUrl = from.fromUser.iconUrl
                // Resolved from the whole message, and read only when the content is not
                // MessageContentText.
                val messageType = MessageTypeResolver.resolveMessageType(from)
                with(from.content) {
                    when (this) {
                        is MessageContentText -> ChatMessage.TextMessage(
                            clientMsgId = clientMsgId,
                            serverMsgId = serverMsgId,
                            sequence = sequence,
                            messageTime = messageTime,
                            isSelf = isSelf,
                            userId = roleId,
                            nick = nick,
                            showNick = selfFlag,
                            avatarUrl = iconUrl,
                            text = text
                        )

                        else -> {
                            // Each custom type has its own ImMessageCodec parser. A null parse
                            // result drops the message, so no broken row is shown.
                            when (messageType) {
                                MessageType.StockFail -> {
                                    // The parsed detail becomes apkId, and the parsed reason
                                    // becomes the row's text.
                                    val stockInfo = ImMessageCodec.parseStockFail(text)
                                    if (stockInfo == null) {
                                        null
                                    } else {
                                        ChatMessage.StockFailMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            apkId = stockInfo.detail,
                                            text = stockInfo.reason,
                                        )
                                    }
                                }

                                MessageType.Image -> {
                                    val detail = ImMessageCodec.parseImage(text)
                                    if (detail == null) {
                                        null
                                    } else {
                                        ChatMessage.RemoteImageMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            imageInfo = detail
                                        )
                                    }
                                }

                                // Here a null parse result comes from the let, not from an
                                // explicit branch; the effect is the same as in the other cases.
                                MessageType.Emoticon -> {
                                    val emoticonInfo = ImMessageCodec.parseEmoticon(text)
                                    emoticonInfo?.let { info ->
                                        ChatMessage.RemoteEmoticonMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            width = info.width,
                                            height = info.height,
                                            path = info.path
                                        )
                                    }
                                }

                                MessageType.LocalApk -> {
                                    val detail = ImMessageCodec.parseLocalApk(text)
                                    if (detail == null) {
                                        null
                                    } else {
                                        ChatMessage.LocalApkMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            apkInfo = detail
                                        )
                                    }
                                }

                                MessageType.ApkShare -> {
                                    val detail = ImMessageCodec.parseApkShare(text)
                                    if (detail == null) {
                                        null
                                    } else {
                                        ChatMessage.ApkShareMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            apkShareInfo = detail
                                        )
                                    }
                                }

                                MessageType.Posts -> {
                                    val postsInfo = ImMessageCodec.parsePosts(text)
                                    if (postsInfo == null) {
                                        null
                                    } else {
                                        ChatMessage.PostsShareMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            postsInfo = postsInfo
                                        )
                                    }
                                }

                                // Any resolved type without a branch below gives null, so no row
                                // is shown for it.
                                MessageType.Album -> {
                                    ImMessageCodec.parseAlbum(text)?.let { info ->
                                        ChatMessage.AlbumShareMessage(
                                            clientMsgId = clientMsgId,
                                            serverMsgId = serverMsgId,
                                            sequence = sequence,
                                            messageTime = messageTime,
                                            isSelf = isSelf,
                                            userId = roleId,
                                            nick = nick,
                                            showNick = selfFlag,
                                            avatarUrl = iconUrl,
                                            albumInfo = info
                                        )
                                    }
                                }

                                else -> null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches only the rows already in state, so a message on a page not yet loaded gives null.
     */
    suspend fun getMessageItem(messageId: String): ChatMessage? {
        val state = awaitState()
        return state.pagingData.items.find { messageId == it.clientMsgId }
    }

    /**
     * Finds the row by clientMsgId among the loaded rows; an id that is not there gives NotFound.
     */
    suspend fun getRevokeType(msgId: String): RevokeType {
        val state = awaitState()
        val messageItem = state.pagingData.items.find { msgId == it.clientMsgId }
            ?: return RevokeType.NotFound
        if (messageItem.isSelf && messageItem.messageTime >= System.currentTimeMillis() - 180000) {
            return RevokeType.Timeout
        }
        // canRevoke is null while no permission has been observed.
        val canRevoke = state.chatPermission.value?.canRevoke()
        if (canRevoke == null) {
            setBottomType(ChatHomeState.BottomType.None)
        }
        // Only a true canRevoke gives Allowed. Both false and null map to NotFound, and revokeMsg
        // returns without doing anything for NotFound.
        return if (canRevoke == true) RevokeType.Allowed else RevokeType.NotFound
    }

    /**
     * Joins loadJob first, so the first page is read after reloadSession has run in init.
     */
    override suspend fun fetchPage(
        state: ChatHomeState,
        param: PagingParam<ChatMessage>,
    ): Flow<PagedResult<ChatMessage>> {
        loadJob?.join()
        // The flow is cold: listMessages2 runs when the paging code collects it. Example: with
        // pageSize 20, a reply of 20 messages sets hasNext even if 3 are dropped in conversion,
        // while a reply of 12 ends paging.
        return flow {
            val messages = imRepository.listMessages2(args.sessionId, param.lastId, param.pageSize)
            // Messages that toChatMessage rejects are dropped, so a page can hold fewer items than
            // loadMessages returned. FAILED messages in the page are skipped before conversion.
            // A short page is the session's oldest: there is none before it.
            emit(PagedResult(messages.filter { it.status != MessageStatus.FAILED }.mapNotNull { toChatMessage(from = it) }, hasNext = messages.size >= param.pageSize))
        }.catch { throwable ->
            throwable.printStackTrace()
            // The error is logged and then rethrown, so the paging caller still sees the failure.
            throw throwable
        }
    }

    /** The page's focus left the input (the list was scrolled): the panel under the input closes. */
    fun dispatch(action: ChatHomeState.Action) {
        // ClearFocus is the only action this when handles.
        when (action) {
            ChatHomeState.Action.ClearFocus -> changeBottomType(ChatHomeState.BottomTypeInfo.Hidden)
        }
    }

    /**
     * Called from the permission collector with the default false, so a panel opened through
     * setBottomType keeps its pager index.
     */
    fun changeBottomType(info: ChatHomeState.BottomTypeInfo, autoExpandMore: Boolean = false) {
        if (autoExpandMore && info is ChatHomeState.BottomTypeInfo.Visible) {
            viewModelScope.launch {
                refreshFlow.emit(Unit)
            }
        }

        setState {
            // The pager index resets to 0 whenever autoExpandMore is true, even for Hidden. The
            // refresh above also needs the info to be Visible.
            if (autoExpandMore) {
                copy(bottomInfo = info, moreExpandedPagerIndex = 0)
            } else {
                copy(bottomInfo = info)
            }
        }
    }

    /**
     * Removes the listener first, so no message is dispatched into a cleared view model, then
     * reports the session once more.
     */
    override fun onCleared() {
        imRepository.removeListener(this)
        reloadSession()
        super.onCleared()
    }

    // Send Message
    fun sendTextMessage(input: String) {
        // Empty or whitespace-only input sends nothing and adds no row.
        if (input.isBlank()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The same id keys the local row and the send call, so a message later received with
            // this clientMsgId replaces the row in mergeDistinct.
            val clientMsgId = imRepository.generateRequestId()
            // This text row fills userId and nick from the cached user; the other send methods
            // leave those fields empty.
            val state = userRepository.getCachedUserInfo()
            val messageItem = ChatMessage.TextMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = state.userId ?: "",
                nick = state.nick.orEmpty(),
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                text = input
            )

            // Shown before the network call. Its sequence 0 places it after all sequenced rows.
            dispatchMessage(messageItem)

            // A true result fires a refresh event, and false shows the toast instead.
            val success = imRepository.sendTextMessage(args.createSelector(), input, clientMsgId)
            if (success) {
                refreshFlow.emit(Unit)
            }

            if (!success) {
                ToastUtils.showShort("发送失败")
            }
        }
    }

    fun sendAlbumShare(info: ImAlbumInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imRepository.generateRequestId()
            val state = userRepository.getCachedUserInfo()
            // isSelf alone marks this row as one's own; only the avatar comes from the cached
            // user.
            val optimisticMessage = ChatMessage.AlbumShareMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = "",
                nick = "",
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                albumInfo = info
            )

            dispatchMessage(optimisticMessage)

            val content = ImMessageCodec.buildAlbumContent(info)
            val message = MessageContentCustom(content)
            // The refresh below is emitted once sendMessage2 returns.
            imRepository.sendMessage2(
                session = args.createSelector(),
                message = message,
                clientMsgId = clientMsgId
            )
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Follows the same steps as sendAlbumShare, with ApkShare content built by ImMessageCodec.
     */
    fun sendShareApk(apkInfo: ImApkShareInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imRepository.generateRequestId()
            val state = userRepository.getCachedUserInfo()

            val messageItem = ChatMessage.ApkShareMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = "",
                nick = "",
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                apkShareInfo = apkInfo
            )

            dispatchMessage(messageItem)

            val content = ImMessageCodec.buildApkShareContent(apkInfo)
            val message = MessageContentCustom(content)
            imRepository.sendMessage2(
                session = args.createSelector(),
                message = message,
                clientMsgId = clientMsgId
            )
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Starts the upload record for the package in this session, with no row here. When
     * observeSessionApks reports it Done, the init collector sends it through sendUploadedApk.
     */
    fun sendLocalApk(pkgName: String, size: Long, sha256: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No optimistic item is added for a local APK: its upload shows as an upload row and the
            // message is sent once it is done. Any failure of checkBranoLio ends the coroutine
            // silently, with no refresh.
            runCatching {
                uploadManager.checkBranoLio(
                    pkgName = pkgName,
                    versionCode = size,
                    sha256 = sha256,
                    groupId = null,
                    session = args.createSelector()
                )
            }.onFailure {
                return@launch
            }

            refreshFlow.emit(Unit)
        }
    }

    /** Sends the done upload's app as a local_apk message, once (its record is taken). */
    private suspend fun sendUploadedApk(pkgName: String) {
        // A null from takeLocalApk stops here, so no row and no message are made.
        val info = uploadManager.takeLocalApk(pkgName, args.createSelector()) ?: return
        val clientMsgId = imRepository.generateRequestId()
        val state = userRepository.getCachedUserInfo()
        dispatchMessage(
            ChatMessage.LocalApkMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = "",
                nick = "",
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                apkInfo = info
            )
        )
        // Sent with the same clientMsgId as the row added above, so a received copy with that id
        // replaces the row.
        imRepository.sendMessage2(args.createSelector(), MessageContentCustom(ImMessageCodec.buildLocalApkContent(info)), clientMsgId)
        refreshFlow.emit(Unit)
    }

    /**
     * Acts only on the upload manager. The apkUploads list changes through the observeSessionApks
     * collector in init.
     */
    fun resumeUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadManager.resume(pkgName)
        }
    }

    /**
     * Like resumeUpload, it changes state only through the observeSessionApks collector.
     */
    fun pauseUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadManager.pause(pkgName)
        }
    }

    /**
     * Handles an image that is already uploaded: the row and the sent content both come from
     * imageInfo, and source.value is the last field passed to the content builder.
     */
    fun sendImage(imageInfo: OssImageInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId: String = imRepository.generateRequestId()
            val state = userRepository.getCachedUserInfo()
            val messageItem = ChatMessage.RemoteImageMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = "",
                nick = "",
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                imageInfo = imageInfo,
            )

            dispatchMessage(messageItem)

            val content = ImMessageCodec.buildImageContent(
                imageInfo.url,
                imageInfo.path,
                imageInfo.width,
                imageInfo.height,
                imageInfo.source.value
            )
            val imageMessageContent = MessageContentCustom(content)
            imRepository.sendMessage2(
                session = args.createSelector(),
                message = imageMessageContent,
                clientMsgId = clientMsgId
            )

            refreshFlow.emit(Unit)
        }
    }

    fun sendEmoticon(path: String, width: Int, height: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imRepository.generateRequestId()
            val state = userRepository.getCachedUserInfo()

            val messageItem = ChatMessage.RemoteEmoticonMessage(
                clientMsgId = clientMsgId,
                serverMsgId = "",
                sequence = 0,
                messageTime = System.currentTimeMillis(),
                isSelf = true,
                userId = "",
                nick = "",
                showNick = false,
                avatarUrl = state.avatarUrl.orEmpty(),
                width = width,
                height = height,
                path = path
            )

            dispatchMessage(messageItem)

            val content = ImMessageCodec.buildEmoticonContent(path, width, height)
            val message = MessageContentCustom(content)
            imRepository.sendMessage2(
                session = args.createSelector(),
                message = message,
                clientMsgId = clientMsgId
            )

            refreshFlow.emit(Unit)
        }
    }

    /**
     * Uploads the picture first; a null upload result ends here without a row. Adding a new
     * SupervisorJob makes it the coroutine's parent, so cancelling viewModelScope does not cancel
     * the upload. The result is recorded with groupService, and it shows through the
     * observeImageUploads collector, not through dispatchMessage.
     */
    fun sendImage(data: Uri) {
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            val loadResult = imageUploader.upload(data)
                ?: return@launch
            groupService.plusImageUload(
                args.createSelector(),
                data,
                loadResult.key,
                loadResult.width,
                loadResult.height
            )
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Takes the same steps as sendImage(Uri) for the given Uri, including the detached
     * SupervisorJob parent.
     */
    fun resendImage(inputUri: Uri) {
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            val loadResult = imageUploader.upload(inputUri)
                ?: return@launch
            groupService.plusImageUload(
                args.createSelector(),
                inputUri,
                loadResult.key,
                loadResult.width,
                loadResult.height
            )
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Any type other than NotFound goes on to the lookup and the revoke call.
     */
    fun revokeMsg(msgId: String, revokeType: RevokeType) {
        if (revokeType == RevokeType.NotFound) return

        viewModelScope.launch(Dispatchers.IO) {
            val currentState = awaitState()
            val item = currentState.pagingData.items.find { it.clientMsgId == msgId } ?: return@launch

            val serverMsgId = item.serverMsgId

            // The row is replaced only after revokeMessage returns. The swap matches by equality
            // with the found item, so if that exact item is no longer in the list, nothing
            // changes.
            imRepository.revokeMessage(args.sessionId, serverMsgId)

            // The revoke row keeps the original ids, sequence and time, so it sorts into the same
            // place. Its nick is the nick of the row it replaces.
            val revokeMessage = ChatMessage.RevokeMessage(
                clientMsgId = item.clientMsgId,
                serverMsgId = item.serverMsgId,
                sequence = item.sequence,
                messageTime = item.messageTime,
                nick = item.nick
            )
            setState {
                copy(pagingData = pagingData.withItems(pagingData.items.map { if (it == item) revokeMessage else it }))
            }
        }
    }

    /**
     * Builds the view model from the screen's ChatHomeArgs and the Koin container passed in.
     */
    companion object :
        BaseVmFactory<ChatHomeVm, ChatHomeState>() {
        override fun create(context: ViewModelContext,
                            koin: Koin,
        ): ChatHomeVm {
            return ChatHomeVm(
                args = context.args<ChatHomeArgs>(),
                koin,
            )
        }
    }

}
