package app.group.mapper

import app.common.mapper.BaseMapper
import app.group.model.GroupInviteRecordItem
import com.lantalin.data.network.entity.message.RespGroupInviteRecord

/**
 * 邀请入群记录
 */
object GroupInviteRecordMapper: BaseMapper<RespGroupInviteRecord, GroupInviteRecordItem>() {

    /**
     * 映射到目标类型
     *
     * @return GroupInviteRecordItem
     */
    override fun RespGroupInviteRecord.map(): GroupInviteRecordItem {
        // Copies every field one-to-one; status and remark pass through unchanged, with no
        // conversion or defaults.
        return GroupInviteRecordItem(
            id = id,
            groupId = groupId,
            groupName = groupName,
            inviterNick = inviterNick,
            status = status,
            inviteTime = inviteTime,
            remark = remark
        )
    }
}
