/*
 * Builds the UI ConversationInfo for one SessionItem. The icon and title come from the caller's
 * defaults, or else from the session's user, group or channel. The last message becomes a
 * MessagePreview chosen from the type that MessageTypeResolver resolves for it, and the time,
 * client message id, sequence and unread count are copied across.
 */
package im.conversation

import chat.MsgType
import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import conversation.ConversationInfo
import conversation.MessagePreview

object SessionItemMapper {
    /**
     * A non-null default always wins. A null default falls back to the field of the matching
     * subtype, and an unknown subtype gets null.
     */
    fun toConversation(
        other: SessionItem,
        defaultAvatarUrl: String?,
        defaultTitle: String?
    ) = other.run {
        val last = other.last
        ConversationInfo(
            session = session,
            sessionId = session.sessionId,
            iconUrl = defaultAvatarUrl ?: when (val value = session) {
                is SessionPrivate -> value.user?.iconUrl
                is SessionGroup -> value.group?.iconUrl
                is SessionCustomChannel -> value.channel?.iconUrl
                else -> null
            },
            roleName = defaultTitle ?: when (val value = session) {
                is SessionPrivate -> value.user?.roleName
                is SessionGroup -> value.group?.title
                is SessionCustomChannel -> value.channel?.title
                else -> null
            },
            lastMessage = MessageTypeResolver.resolveMessageType(
                last
            ).run {
                when {
                    // The revoked check comes first, so a revoked image message shows as Revoked
                    // rather than Image.
                    last?.status == MessageStatus.REVOKED -> MessagePreview.Revoked
                    this == MsgType.Image -> MessagePreview.Image
                    // The text can be null when there is no last message or it has no content.
                    this == MsgType.Text -> last?.content?.text.run {
                        MessagePreview.Text(this)
                    }

                    this == MsgType.Voice -> MessagePreview.Voice
                    this == MsgType.Video -> MessagePreview.Video
                    this == MsgType.File -> MessagePreview.File
                    this == MsgType.Location -> MessagePreview.Location
                    this == MsgType.Card -> MessagePreview.Card
                    this == MsgType.Sticker -> MessagePreview.Sticker
                    this == MsgType.Tip -> MessagePreview.Tip
                    // A null or Undefined type gives Unsupported, and any type not listed above
                    // falls through to Custom.
                    this == MsgType.Undefined || this == null -> MessagePreview.Unsupported
                    else -> MessagePreview.Custom
                }
            },
            lastTime = lastTime,
            clientMsgId = last?.clientMsgId,
            sequence = last?.sequence,
            unread = unread.toInt()
        )
    }
}
