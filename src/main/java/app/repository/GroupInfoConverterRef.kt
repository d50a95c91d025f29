/*
 * Turns ChatGroupConverter's convert method into a function value from RespChatGroupInfo to
 * ChatGroupInfo, so it can go wherever a Function1 is expected.
 */
package app.repository

import com.lantalin.data.network.entity.chat.RespChatGroupInfo
import app.chat.model.ChatGroupInfo
import mapper.ChatGroupInfoMapper as ChatGroupConverter

class GroupInfoConverterRef(private val receiver: ChatGroupConverter) : Function1<RespChatGroupInfo, ChatGroupInfo> {
    override fun invoke(p1: RespChatGroupInfo): ChatGroupInfo {
        return receiver.convert(p1)
    }
}
