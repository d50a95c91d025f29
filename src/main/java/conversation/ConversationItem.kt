package conversation

import chat.GroupType
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session

/** A row of the conversation list: a channel, a group chat or a private chat. */
sealed class ConversationItem {
    abstract val info: ConversationInfo

    fun session(): Session = info.session

    /** The same row showing [count] unread messages. */
    fun withUnreadCount(count: Int): ConversationItem = when (this) {
        is ConversationChannel -> copy(info = info.copy(unread = count))
        is GroupConversation -> copy(info = info.copy(unread = count))
        is ConversationUserInfo -> copy(info = info.copy(unread = count))
    }

    /** The same row, its session marked pinned or not. */
    fun withTop(top: Boolean): ConversationItem = apply { info.session.setTop(top) }

    data class ConversationChannel(override val info: ConversationInfo, val channelId: String) : ConversationItem()

    data class GroupConversation(
        override val info: ConversationInfo,
        val groupRole: GroupType,
        val customId: String,
        val groupType: String,
    ) : ConversationItem()

    data class ConversationUserInfo(override val info: ConversationInfo, val sysUserId: String) : ConversationItem()
}
