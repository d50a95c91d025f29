// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk

import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus
import com.dreamtee.csdk.internal.v2.domain.model.entity.Channel
import com.dreamtee.csdk.internal.v2.domain.model.entity.Group
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContent
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageUser
import com.dreamtee.csdk.internal.v2.domain.model.entity.RoleInfo
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The IM server, kept in this process: roles, sessions (private, group room, channel) with their
 * members, messages numbered by a per-session sequence, each member's read cursor. Every change is
 * pushed to the online clients of the session's members.
 */
internal object ImServer {

    private class Room(val id: String, val members: MutableSet<String>, val createTime: Long) {
        var group: Group? = null
        var channel: Channel? = null
        val messages = mutableListOf<Message>()
        val cursors = mutableMapOf<String, Long>()
    }

    private val roles = mutableMapOf<String, RoleInfo>()
    private val rooms = LinkedHashMap<String, Room>()
    private val clients = mutableSetOf<CsdkClient>()

    /** Pushes reach the clients in order on one thread of their own, as from a connection. */
    private val wire = Executors.newSingleThreadExecutor { Thread(it, "im-server-push").apply { isDaemon = true } }

    fun login(client: CsdkClient, role: RoleInfo) = synchronized(this) {
        roles[role.roleId] = role
        clients += client
    }

    fun logout(client: CsdkClient) = synchronized(this) { clients -= client }

    private fun groupId(type: String, id: String) = "g:$type:$id"

    /** The room a selector names for [role]; a private chat or channel is opened on first use, a group only by joining. */
    private fun room(role: String, selector: SessionSelector, open: Boolean): Room? = when (selector) {
        is SessionSelectorPrivate -> {
            val id = "p:" + listOf(role, selector.userId).sorted().joinToString(":")
            rooms[id] ?: if (open) Room(id, mutableSetOf(role, selector.userId), now()).also { rooms[id] = it } else null
        }
        is SessionSelectorGroup -> rooms[groupId(selector.groupType, selector.groupId)]?.takeIf { role in it.members }
        is SessionSelectorCustomChannel -> {
            val id = "c:${selector.channelId}"
            (rooms[id] ?: if (open) Room(id, mutableSetOf(), now()).also {
                it.channel = Channel(selector.channelId, null, null); rooms[id] = it
            } else null)?.also { if (open) it.members += role }
        }
        else -> null
    }

    private fun now() = System.currentTimeMillis()

    /** Numbers and stores the message, or gives the one already sent with this clientMsgId. */
    fun send(role: String, selector: SessionSelector, clientMsgId: String, content: MessageContent): Message? {
        val (message, room) = synchronized(this) {
            val room = room(role, selector, open = true) ?: return null
            room.messages.firstOrNull { it.clientMsgId == clientMsgId && it.fromUser.uid == role }?.let { return it }
            val message = Message(
                UUID.randomUUID().toString(), room.id, clientMsgId, now(), content.typeStr, MessageUser(role, roles[role]?.roleName.orEmpty(), roles[role]?.iconUrl.orEmpty()),
                room.messages.size + 1L, MessageStatus.NORMAL, content,
            )
            room.messages += message
            room.cursors[role] = message.sequence
            message to room
        }
        push(room) { it.deliver(listOf(message)) }
        return message
    }

    /** Only its sender revokes a message. */
    fun revoke(role: String, sessionId: String, msgId: String): Message? {
        val (revoked, room) = synchronized(this) {
            val room = rooms[sessionId]?.takeIf { role in it.members } ?: return null
            val index = room.messages.indexOfFirst { it.msgId == msgId && it.fromUser.uid == role }
            if (index < 0) return null
            room.messages[index].copy(
                status = MessageStatus.REVOKED,
                sdkExtra = mapOf("revokeUser" to JSONObject().put("roleId", role).put("roleName", roles[role]?.roleName.orEmpty()).toString()),
            ).also { room.messages[index] = it } to room
        }
        push(room) { it.statusChanged(revoked) }
        return revoked
    }

    /** A page of [size] messages before [lastMsgId] (or the newest), oldest first. */
    fun history(role: String, sessionId: String, lastMsgId: String?, size: Int): List<Message>? = synchronized(this) {
        val room = rooms[sessionId]?.takeIf { role in it.members } ?: return null
        val end = lastMsgId?.let { id -> room.messages.indexOfFirst { it.msgId == id }.takeIf { it >= 0 } ?: return emptyList() }
            ?: room.messages.size
        room.messages.subList(maxOf(0, end - size), end).toList()
    }

    /** Messages newer than [after] (sequence by session id) in the role's sessions. */
    fun newMessages(role: String, after: Map<String, Long>, max: Int): List<Message> = synchronized(this) {
        rooms.values.filter { role in it.members }
            .flatMap { room -> room.messages.filter { it.sequence > (after[room.id] ?: 0L) } }
            .take(max)
    }

    fun markRead(role: String, sessionId: String, seq: Long): Boolean {
        val room = synchronized(this) {
            val room = rooms[sessionId]?.takeIf { role in it.members } ?: return false
            room.cursors[role] = maxOf(room.cursors[role] ?: 0L, minOf(seq, room.messages.size.toLong()))
            room
        }
        push(room, only = role) { }
        return true
    }

    fun session(role: String, selector: SessionSelector): Session? = synchronized(this) {
        room(role, selector, open = true)?.let { view(role, it) }
    }

    /** The role's sessions, newest first; unread counts the others' messages past the role's cursor. */
    fun items(role: String): List<SessionItem> = synchronized(this) {
        rooms.values.filter { role in it.members }.map { room ->
            val cursor = room.cursors[role] ?: 0L
            val last = room.messages.lastOrNull()
            SessionItem(
                view(role, room), last, last?.time ?: room.createTime,
                room.messages.count { it.sequence > cursor && it.fromUser.uid != role }.toLong(),
            )
        }.sortedByDescending { it.lastTime }
    }

    private fun view(role: String, room: Room): Session {
        val update = room.messages.lastOrNull()?.time ?: room.createTime
        val cursor = room.messages.size.toLong()
        return when {
            room.group != null -> SessionGroup(room.id, update, cursor, false, room.group)
            room.channel != null -> SessionCustomChannel(room.id, update, cursor, false, room.channel)
            else -> SessionPrivate(room.id, update, cursor, false, roles[room.members.firstOrNull { it != role } ?: role])
        }
    }

    /** Joins the room, creating it with [title] and [iconUrl] if it doesn't exist. */
    fun join(role: String, type: String, id: String, title: String?, iconUrl: String?) {
        val room = synchronized(this) {
            rooms.getOrPut(groupId(type, id)) {
                Room(groupId(type, id), mutableSetOf(), now()).also { it.group = Group(id, type, title, iconUrl) }
            }.also { it.members += role }
        }
        push(room, only = role) { }
    }

    fun update(role: String, type: String, id: String, title: String?, iconUrl: String?): Boolean {
        val room = synchronized(this) {
            val room = rooms[groupId(type, id)]?.takeIf { role in it.members } ?: return false
            room.group = room.group!!.let { it.copy(title = title ?: it.title, iconUrl = iconUrl ?: it.iconUrl) }
            room
        }
        push(room) { }
        return true
    }

    fun quit(role: String, type: String, id: String): Boolean {
        val quit = synchronized(this) { rooms[groupId(type, id)]?.members?.remove(role) == true }
        if (quit) push(null, only = role) { }
        return quit
    }

    fun groups(role: String): List<Group> = synchronized(this) {
        rooms.values.filter { role in it.members }.mapNotNull { it.group }
    }

    /** Tells the online clients of the room's members (or of [only]) what changed, then gives them their session lists. */
    private fun push(room: Room?, only: String? = null, event: (CsdkClient) -> Unit) {
        val targets = synchronized(this) {
            clients.filter { client -> client.roleId.let { it != null && (it == only || (only == null && room != null && it in room.members)) } }
        }
        wire.execute {
            targets.forEach { client ->
                runCatching {
                    event(client)
                    client.sessionsChanged(items(client.roleId ?: return@forEach))
                }.onFailure { Csdk.log("ImServer", LogLevel.ERROR, "push to ${client.roleId} failed", it) }
            }
        }
    }
}
