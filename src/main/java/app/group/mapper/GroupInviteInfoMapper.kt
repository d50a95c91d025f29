/*
 * Converts a group-invite network response into the GroupInviteInfo model by copying fields
 * across; only the inviter's nickname comes from a nested, nullable user object, so it alone can
 * end up null even when the rest is present.
 */
package app.group.mapper

import mapper.BaseMapper
import invite.GroupInviteInfo
import com.lantalin.data.network.entity.message.RespGroupInviteInfo

/**
 * 邀请入群信息Mapper
 */
object GroupInviteInfoMapper : BaseMapper<RespGroupInviteInfo, GroupInviteInfo>() {

    /**
     * 映射到目标类型
     *
     * @return GroupInviteInfo
     */
    override fun RespGroupInviteInfo.map(): GroupInviteInfo {
        // The safe call leaves inviterNick null when user is absent, while inviter.id is read
        // directly, so inviter has to be non-null for this to run.
        return GroupInviteInfo(
            inviterNick = user?.nick,
            inviterId = inviter.id,
            groupId = groupId,
            groupName = groupName,
            inviteTime = inviteTime,
            groupAvatar = groupAvatar
        )
    }
}
