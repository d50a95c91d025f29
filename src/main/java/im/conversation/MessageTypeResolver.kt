package im.conversation

import chat.MsgType
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import org.json.JSONObject

object MessageTypeResolver {
    /**
     * Returns null only for a null message. Type strings that match no MsgType become Custom.
     */
    fun resolveMessageType(other: Message?): MsgType? {
        val value = other ?: return null
        // 未兼容的SDK自定义消息类型声明：HT:custom
        return (value.msgTypeStr.takeIf { it != "HT:custom" }
            // 解析内容中的msg_type声明
            ?: parseMsgType(value)) //解析为原始类型字符串
            .let { typeStr -> MsgType.all.firstOrNull { msgType -> typeStr in msgType.key } }
            // 未匹配到的类型归为Custom
            ?: MsgType.Custom
    }

    /**
     * 解析消息内容中的消息类型
     */
    private fun parseMsgType(message: Message): String {
        // The content text must parse as a JSON object, or JSONObject throws. A missing msg_type
        // yields "none".
        return JSONObject(message.content.text.toString())
            .optString("msg_type", "none")
    }
}
