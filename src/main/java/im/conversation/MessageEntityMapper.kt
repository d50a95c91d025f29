/*
 * Converts between the SDK Message and the stored ImMessage row. Some fields are copied into
 * columns, and the whole message is kept as JSON in source, which toMessage parses back.
 */
package im.conversation

import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.utils.JSONUtils
import im.ImMessage

object MessageEntityMapper {
    /**
     * The id joins uid and msgId, so uid "u1" and msgId "42" give "u1-42". The same message saved
     * under two accounts gets two distinct ids.
     */
    fun toMessageEntity(uid: String, message: Message) = ImMessage(
        id = "$uid-${message.msgId}",
        sessionId = message.sessionId,
        uid = uid,
        msgId = message.msgId,
        clientMsgId = message.clientMsgId,
        time = message.time,
        msgTypeStr = message.msgTypeStr,
        // 消息发送者uid
        fromUser = message.fromUser.uid,
        sequence = message.sequence,
        status = message.status.status,
        source = JSONUtils.toJSONString(message)
    )

    /**
     * Rebuilds the message from source alone and ignores the other columns.
     */
    fun toMessage(other: ImMessage): Message = JSONUtils.parseObject(other.source, Message::class.java)
}
