package conversation

import com.dreamtee.csdk.internal.v2.domain.model.entity.Session

/** What a conversation row shows: icon, name, the last message's preview and time, unread count. */
data class ConversationInfo(
    val session: Session,
    val sessionId: String,
    val iconUrl: String?,
    val roleName: String?,
    val lastMessage: MessagePreview,
    val lastTime: Long,
    val clientMsgId: String?,
    val sequence: Long?,
    val unread: Int,
)
