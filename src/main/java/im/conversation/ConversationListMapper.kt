/*
 * Turns core-layer SessionItem entities into UI ConversationItem rows and reshapes lists of those
 * rows. toConversationItem picks one of three private builders by session subtype. Each builder
 * gets the shared ConversationInfo from SessionItemMapper.toConversation and returns null when its
 * channel, group or user data is absent. mergeGroupInfo then lays locally held GroupInfo over the
 * group rows, and mergeExtraItems puts the app's own rows first. The object keeps no state.
 */
package im.conversation

import chat.GroupInfo
import chat.GroupType
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import conversation.ConversationItem
import model.ExtraItem

object ConversationListMapper {

    /**
     * 合并会话实体与群组信息
     *
     * 用于群会话展示的头像/标题/角色
     */
    fun mergeGroupInfo(
        groupList: List<GroupInfo>,
        conversationList: List<ConversationItem>
    ) = conversationList.map { conversation ->
        when (conversation) {
            is ConversationItem.ConversationChannel,
            is ConversationItem.ConversationUserInfo -> conversation
            // 群会话：匹配本地群信息
            is ConversationItem.GroupConversation -> {
                // If several GroupInfo entries share a customId, the first one in groupList wins.
                // With no match, groupInfo is null and every field below keeps the conversation's
                // own value.
                val groupInfo = groupList.firstOrNull { group -> group.customId == conversation.customId }
                // 头像优先级：群信息 > 会话快照
                val baseIcon = groupInfo?.iconUrl ?: conversation.info.iconUrl
                // 标题优先级：群信息 > 会话快照
                val baseTitle = groupInfo?.title ?: conversation.info.roleName
                // Only the icon, title and role change. For example, a GroupInfo with title "A"
                // and a null iconUrl gives title "A" together with the snapshot's icon.
                conversation.copy(
                    info = conversation.info.copy(
                        iconUrl = baseIcon, roleName = baseTitle
                    ),
                    groupRole = groupInfo?.groupRole ?: conversation.groupRole
                )
            }
        }
    }

    /** Puts the app's own rows ahead of the sessions. */
    fun mergeExtraItems(extras: List<ExtraItem>, conversationList: List<ConversationItem>): List<ConversationItem> =
        extras.map { it.item } + conversationList

    /**
     * 将核心层会话实体映射为UI层会话实体
     */
    fun toConversationItem(conversation: SessionItem?): ConversationItem? {
        // A null result covers two cases: a null input, and a session subtype other than channel,
        // group or private.
        return when (conversation) {
            null -> null
            else -> when (val session = conversation.session) {
                is SessionCustomChannel -> toChannelConversation(conversation, session)
                is SessionGroup -> toGroupConversation(conversation, session)
                is SessionPrivate -> toPrivateConversation(conversation, session)
                // 其它会话类型
                else -> null
            }
        }
    }

    // region ==================== 渠道会话映射 ====================
    /**
     * 将渠道会话实体映射为UI层会话实体
     *
     * @param session 原始会话数据
     */
    private fun toChannelConversation(
        conversation: SessionItem,
        session: SessionCustomChannel
    ): ConversationItem? {
        // A channel session that has no channel data produces no row.
        val channel = session.channel ?: return null
        // Null defaults let SessionItemMapper read the icon and title from the channel itself.
        val info = SessionItemMapper.toConversation(conversation, null, null)
        return ConversationItem.ConversationChannel(
            info = info,
            channelId = channel.channelId,
        )
    }
    // endregion

    // region ==================== 群会话映射 ====================
    /**
     * 将群聊会话实体映射为UI层会话实体
     *
     * @param session 原始会话数据
     * @return 转换后群聊会话实体；若群信息缺失则返回null
     */
    private fun toGroupConversation(
        conversation: SessionItem,
        session: SessionGroup,
    ): ConversationItem? {
        val group = session.group ?: return null
        // The group's icon and title are passed as defaults. When either is null,
        // SessionItemMapper falls back to the same group field, so the result is still null.
        val info = SessionItemMapper.toConversation(
            conversation, group.iconUrl, group.title
        )
        // GroupType.Default is the same for every group row built here, while groupType carries
        // this group's own type.
        return ConversationItem.GroupConversation(
            info, GroupType.Default, customId = group.customId, groupType = group.groupType
        )
    }
    // endregion

    // region ==================== 私聊会话映射 ====================
    /**
     * 将私聊会话实体映射为UI层会话实体
     *
     * @param session 原始会话数据
     * @return 转换后私聊会话实体；若用户信息缺失则返回null
     */
    private fun toPrivateConversation(
        conversation: SessionItem, session: SessionPrivate
    ): ConversationItem? {
        val user = session.user ?: return null
        val info = SessionItemMapper.toConversation(conversation, null, null)
        // The row is keyed by the user's roleId, stored as sysUserId.
        return ConversationItem.ConversationUserInfo(
            info = info,
            sysUserId = user.roleId,
        )
    }
    // endregion

}
