/*
 * Converts an invite-record network response into the GroupInviteRecord model, copying each of its
 * seven fields under the same name with no conversion, defaulting or filtering.
 */
package app.group.mapper

import mapper.BaseMapper
import message.GroupInviteRecord
import com.lantalin.data.network.entity.message.RespGroupInviteRecord

/**
 * 邀请入群记录
 */
object GroupInviteRecordMapper: BaseMapper<RespGroupInviteRecord, GroupInviteRecord>() {

    /**
     * 映射到目标类型
     *
     * @return GroupInviteRecord
     */
    override fun RespGroupInviteRecord.map(): GroupInviteRecord {
        // Fields pass straight through, so each field's type and nullability must match on both
        // classes for this to compile.
        return GroupInviteRecord(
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
