/*
 * Turns GroupInviteInfoMapper's convert method into a function value mapping one
 * RespGroupInviteInfo to a GroupInviteInfo.
 */
package app.repository

import com.lantalin.data.network.entity.message.RespGroupInviteInfo
import app.group.mapper.GroupInviteInfoMapper
import invite.GroupInviteInfo

class GroupInviteInfoConverterRef(private val receiver: GroupInviteInfoMapper) : Function1<RespGroupInviteInfo, GroupInviteInfo> {
    override fun invoke(p1: RespGroupInviteInfo): GroupInviteInfo {
        return receiver.convert(p1)
    }
}
