package app.repository

import com.lantalin.data.network.entity.chat.RespChatGroupInfo

/**
 * Lets ChatGroupConverter.convert be passed wherever a function value is expected.
 */
class GroupInfoConverterRef(private val receiver: ChatGroupConverter) : Function1<RespChatGroupInfo, ChatGroupInfo> {
    override fun invoke(p1: RespChatGroupInfo): ChatGroupInfo {
        return receiver.convert(p1)
    }
}
