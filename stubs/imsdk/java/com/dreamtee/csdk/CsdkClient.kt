// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk

import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.enums.ClientResultCode
import com.dreamtee.csdk.internal.v2.domain.listener.ClientLifecycleListener
import com.dreamtee.csdk.internal.v2.domain.listener.MessageListener
import com.dreamtee.csdk.internal.v2.domain.listener.SessionListener
import com.dreamtee.csdk.internal.v2.domain.model.CsdkResult
import com.dreamtee.csdk.internal.v2.domain.model.ListData
import com.dreamtee.csdk.internal.v2.domain.model.entity.ClientLifecycle
import com.dreamtee.csdk.internal.v2.domain.model.entity.Group
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.RoleInfo
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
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
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One signed-in role's connection to the in-process [ImServer]: it keeps the app's storage up to
 * date and calls the subscribed listeners when messages, statuses or sessions change.
 */
class CsdkClient {
    @Volatile
    private var config: CsdkConfig? = null

    @Volatile
    internal var roleId: String? = null
        private set

    @Volatile
    private var connected = false

    /** Set when its process ends (Csdk.reset): the client signs in no more. */
    @Volatile
    internal var closed = false
    private val delivered = mutableMapOf<String, Long>()
    private val lifecycleListeners = CopyOnWriteArraySet<ClientLifecycleListener>()
    private val sessionListeners = CopyOnWriteArraySet<SessionListener>()
    private val messageListeners = CopyOnWriteArraySet<MessageListener>()

    private fun <T> ok(data: T) = CsdkResult(ClientResultCode.Success.value, data)
    private fun <T> fail(code: ClientResultCode, data: T, what: String): CsdkResult<T> {
        Csdk.log("CsdkClient", LogLevel.ERROR, "$what: $code")
        return CsdkResult(code.value, data)
    }

    /** A repeat init answers RepeatInitialize; the client stays signed in and keeps the newest storage. */
    fun init(config: CsdkConfig): CsdkResult<Unit> {
        val repeat = this.config != null
        this.config = config
        return if (repeat) CsdkResult(ClientResultCode.RepeatInitialize.value, Unit) else ok(Unit)
    }

    fun subscribeClientLifecycle(listener: ClientLifecycleListener) {
        lifecycleListeners += listener
    }

    fun subscribeSessionEvents(listener: SessionListener) {
        sessionListeners += listener
    }

    fun subscribeMessageEvents(listener: MessageListener) {
        messageListeners += listener
    }

    fun apis() = Apis()
    fun authorized() = Authorized()

    private fun connect() {
        val uid = roleId ?: return
        if (connected) return
        lifecycleListeners.forEach { it.onConnecting() }
        connected = true
        lifecycleListeners.forEach { it.onConnected(ClientLifecycle.ConnectedInfo(uid)) }
    }

    private fun storage() = config?.storage?.storage

    /** The message as this client hands it out: marked when its own role sent it. */
    private fun Message.seenBy(uid: String) = copy(isSelfSend = fromUser.uid == uid)

    internal fun deliver(list: List<Message>) {
        val uid = roleId ?: return
        val messages = list.map { it.seenBy(uid) }
        synchronized(delivered) {
            messages.forEach { delivered[it.sessionId] = maxOf(delivered[it.sessionId] ?: 0L, it.sequence) }
        }
        storage()?.saveMessages(uid, messages)
        messageListeners.forEach { it.onReceived(messages) }
    }

    internal fun statusChanged(changed: Message) {
        val message = roleId?.let { changed.seenBy(it) } ?: changed
        roleId?.let { storage()?.updateMessage(it, message) }
        messageListeners.forEach { it.onStatusChanged(message) }
    }

    internal fun sessionsChanged(items: List<SessionItem>) {
        roleId?.let { storage()?.saveSessions(it, items) }
        sessionListeners.forEach { it.onChanged(items.toMutableList()) }
    }

    inner class Apis {
        fun auth() = Auth()
    }

    inner class Auth {
        /** Signs in as the role (creating it), then connects; the data is the role's token. */
        fun loginByRole(req: RoleLoginReq): CsdkResult<String?> {
            val role = req.roleId
            if (closed || config == null || role.isNullOrBlank()) return fail(ClientResultCode.NotLoggedIn, null, "login")
            ImServer.login(this@CsdkClient, RoleInfo(role, req.roleName, req.avatarUrl))
            roleId = role
            connect()
            return ok("${req.serverId}:$role")
        }
    }

    inner class Authorized {
        fun message() = Messages()
        fun chatroom() = ChatRooms()
        fun session() = Sessions()
        fun relationship() = Relationships()
        fun conn() = Conn()
    }

    private inline fun <T> signedIn(empty: T, what: String, block: (String) -> CsdkResult<T>): CsdkResult<T> =
        roleId?.let(block) ?: fail(ClientResultCode.NotLoggedIn, empty, what)

    inner class Messages {
        /** Delivers up to [max] messages this client hasn't had yet. */
        fun syncNewMessages(max: Int): CsdkResult<Unit> = signedIn(Unit, "sync") { uid ->
            val after = synchronized(delivered) { delivered.toMap() }
            ImServer.newMessages(uid, after, max).takeIf { it.isNotEmpty() }?.let { deliver(it) }
            ok(Unit)
        }

        fun sendMessage(session: SessionSelector, req: MessageSendReq): CsdkResult<Message?> = signedIn(null, "send") { uid ->
            ImServer.send(uid, session, req.clientMsgId, req.content)?.let { ok(it.seenBy(uid)) } ?: fail(ClientResultCode.Forbidden, null, "send")
        }

        fun listMessages(sessionId: String, req: MessageListReq): CsdkResult<ListData<Message>> = signedIn(ListData(emptyList()), "list") { uid ->
            ImServer.history(uid, sessionId, req.lastMsgId, req.size)?.let { list -> ok(ListData(list.map { it.seenBy(uid) })) }
                ?: fail(ClientResultCode.NotFound, ListData(emptyList()), "list")
        }

        /** The newest stored messages of the session, from the app's storage. */
        fun listLocalMessages(sessionId: String, req: MessageListReq): CsdkResult<ListData<Message>> = signedIn(ListData(emptyList()), "local") { uid ->
            ok(ListData(storage()?.loadMessages(uid, sessionId, req.size).orEmpty()))
        }

        fun revoke(req: MessageRevokeReq): CsdkResult<Message?> = signedIn(null, "revoke") { uid ->
            ImServer.revoke(uid, req.sessionId, req.msgId)?.let { ok(it.seenBy(uid)) } ?: fail(ClientResultCode.Forbidden, null, "revoke")
        }
    }

    inner class ChatRooms {
        fun join(req: ChatRoomJoinReq): CsdkResult<Unit> = signedIn(Unit, "join") { uid ->
            ImServer.join(uid, req.type, req.id, req.createOptions?.title, req.createOptions?.iconUrl)
            ok(Unit)
        }

        fun update(req: ChatRoomUpdateReq): CsdkResult<Unit> = signedIn(Unit, "update") { uid ->
            if (ImServer.update(uid, req.type, req.id, req.title, req.iconUrl)) ok(Unit) else fail(ClientResultCode.Forbidden, Unit, "update")
        }

        fun listGroup(req: UserGroupListReq): CsdkResult<ListData<Group>> = signedIn(ListData(emptyList()), "groups") { uid ->
            ok(ListData(ImServer.groups(uid)))
        }

        fun quit(req: ChatRoomQuitReq): CsdkResult<Unit> = signedIn(Unit, "quit") { uid ->
            if (ImServer.quit(uid, req.type, req.id)) ok(Unit) else fail(ClientResultCode.NotFound, Unit, "quit")
        }
    }

    inner class Sessions {
        fun markReadCursor(id: String, req: SessionReadMarkReq): CsdkResult<Unit> = signedIn(Unit, "read") { uid ->
            if (ImServer.markRead(uid, id, req.seq)) ok(Unit) else fail(ClientResultCode.NotFound, Unit, "read")
        }

        /** The session the selector names, opening a private chat or channel on first use. */
        fun toSession(selector: SessionSelector): Session? = roleId?.let { ImServer.session(it, selector) }

        fun list(req: SessionListReq): CsdkResult<ListData<SessionItem>> = signedIn(ListData(emptyList()), "sessions") { uid ->
            ok(ListData(ImServer.items(uid)))
        }

        fun refresh(req: SessionRefreshReq): CsdkResult<Unit> = signedIn(Unit, "refresh") { uid ->
            sessionsChanged(ImServer.items(uid))
            ok(Unit)
        }
    }

    inner class Relationships {
        /** No call of the app blocks anyone, so the list is empty. */
        fun listBlocked(): CsdkResult<ListData<String>> = signedIn(ListData(emptyList()), "blocked") { ok(ListData(emptyList())) }
    }

    inner class Conn {
        fun ensureConnection(): CsdkResult<Unit> = signedIn(Unit, "connect") {
            connect()
            ok(Unit)
        }
    }
}
