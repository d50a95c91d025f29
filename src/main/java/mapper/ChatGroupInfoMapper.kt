/*
 * Overrides BaseMapper's convert, so map, transform and mapList all reach this conversion.
 */
package mapper

import com.lantalin.data.network.entity.chat.RespChatGroupInfo
import app.chat.model.ChatGroupInfo
import mapper.BaseMapper

/** Maps the server's RespChatGroupInfo to the app's ChatGroupInfo. */
object ChatGroupInfoMapper : BaseMapper<RespChatGroupInfo, ChatGroupInfo>() {
    override fun convert(input: RespChatGroupInfo): ChatGroupInfo = with(input) {
        // A null name, description, notice or avatar becomes an empty string; isOpen, isHidden and
        // autoJoinLevel pass through unchanged.
        ChatGroupInfo(isOpen, isHidden, groupName.orEmpty(), desc.orEmpty(), notice.orEmpty(), groupAvatar.orEmpty(), autoJoinLevel)
    }
}
