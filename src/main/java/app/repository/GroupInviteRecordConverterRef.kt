/*
 * Turns GroupInviteRecordMapper's mapList into a function value that converts a whole list of
 * RespGroupInviteRecord into GroupInviteRecord items in one call.
 */
package app.repository

import com.lantalin.data.network.entity.message.RespGroupInviteRecord
import app.group.mapper.GroupInviteRecordMapper
import message.GroupInviteRecord

class GroupInviteRecordConverterRef(private val receiver: GroupInviteRecordMapper) : Function1<List<RespGroupInviteRecord>, List<GroupInviteRecord>> {
    override fun invoke(p1: List<RespGroupInviteRecord>): List<GroupInviteRecord> {
        return receiver.mapList(p1)
    }
}
