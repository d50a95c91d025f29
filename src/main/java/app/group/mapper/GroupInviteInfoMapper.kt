package app.group.mapper

import app.common.mapper.BaseMapper
import app.group.model.GroupInviteInfoItem
import com.lantalin.data.network.entity.message.RespGroupInviteInfo

/**
 * 邀请入群信息Mapper
 */
object GroupInviteInfoMapper : BaseMapper<RespGroupInviteInfo, GroupInviteInfoItem>() {

    /**
     * 映射到目标类型
     *
     * @return GroupInviteInfoItem
     */
    override fun RespGroupInviteInfo.map(): GroupInviteInfoItem {
        // inviterNick comes from the optional user and is null without it, while inviterId is read
        // from inviter instead.
        return GroupInviteInfoItem(
            inviterNick = user?.nick,
            inviterId = inviter.id,
            groupId = groupId,
            groupName = groupName,
            inviteTime = inviteTime,
            groupAvatar = groupAvatar
        )
    }
}
