package mapper

import chat.GroupInfo
import chat.GroupType
import com.dreamtee.csdk.internal.v2.domain.model.entity.Group
import com.lantalin.data.network.entity.resp.message.RespImGroupInfo

/**
 * Maps a group the server lists to the group info its conversation shows; null for a group the
 * IM client has not joined ([localGroups]).
 */
class ImGroupMapper(private val localGroups: () -> List<Group>) {
    fun map(input: RespImGroupInfo): GroupInfo? {
        if (localGroups().none { it.customId == input.customId }) return null
        return GroupInfo(input.customId, input.groupAvatar, input.groupName, GroupType.Default)
    }
}
