package im

import chat.GroupInfo
import com.dreamtee.csdk.internal.v2.domain.model.entity.Group
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContent
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import conversation.ConversationItem
import kotlinx.coroutines.flow.Flow
import listeners.MessageListener2
import model.ExtraItem
import state.ConnectionState

/** The IM client as the repositories use it. */
interface ImManager {

    /** Starts the IM SDK; true also when it was started before. */
    fun initIm(): Boolean

    /** Signs the user in to IM as [chatId], once; the connection state tells how it went. */
    fun login(chatId: String, nick: String, avatarUrl: String)

    fun ensureConnect()

    suspend fun refreshSession()

    fun getConnectionStateFlow(): Flow<ConnectionState>

    fun getConversationList(): List<ConversationItem>

    /** The conversation list as shown: hidden sessions dropped, muted ones without unread count, pinned first. */
    fun getConversationListFlow(): Flow<List<ConversationItem>>

    suspend fun setExtraItems(list: List<ExtraItem>)

    /** Gives the group infos that group conversations take their icon, title and role from. */
    fun updateGroups(list: List<GroupInfo>)

    suspend fun markRead(sessionId: String)

    suspend fun findSession(selector: SessionSelector): Session?

    /** The session a selector names, again each time the conversation list changes. */
    fun observeSession(selector: SessionSelector): Flow<Session?>

    /** The nick of the other user of a private session; group and channel sessions give none. */
    fun observeChatUserNick(session: Session?): Flow<String>

    /** Sends [text]; a text whose first link parses to a card is sent as that card. */
    suspend fun sendTextMessage(session: SessionSelector, text: String, clientMsgId: String): Boolean

    suspend fun sendMessage2(session: SessionSelector, message: MessageContent, clientMsgId: String): Boolean

    fun listMessages2(sessionId: String, lastMsgId: String?, pageSize: Int): List<Message>

    suspend fun loadLocalMessages(sessionId: String, size: Int): List<Message>

    suspend fun revokeMessage(sessionId: String, msgId: String)

    fun addListener(listener: MessageListener2)

    fun removeListener(listener: MessageListener2)

    /** Joins the chat room, creating it with [title] and [iconUrl] when it doesn't exist. */
    suspend fun createChatRoom(groupId: String, type: String, title: String, iconUrl: String): Boolean

    suspend fun updateChatRoomTitle(groupId: String, groupType: String, title: String)

    suspend fun updateChatRoomIcon(groupId: String, groupType: String, iconUrl: String)

    suspend fun listGroups(): List<Group>

    suspend fun quitChatRoom(groupId: String, groupType: String)

    fun generateRequestId(): String

    /** Reloads the list of users the signed-in user has blocked. */
    fun refreshBanList()

    /** Has the server check an installed app (package, version code, SHA-256), for a group or a session when given. */
    suspend fun checkBranoLio(pkgName: String, versionCode: Long, sha256: String, groupId: String?, session: SessionSelector?)
}
