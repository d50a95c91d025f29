/*
 * Overrides BaseMapper's convert, so every BaseMapper entry point gives this result.
 */
package mapper

import com.lantalin.data.network.entity.chat.RespChatPermission
import chat.model.ChatPermission
import mapper.BaseMapper

/** Maps the server's RespChatPermission to the app's ChatPermission. */
object ChatPermissionMapper : BaseMapper<RespChatPermission, ChatPermission>() {
    /**
     * Copies the four permission fields in order and fills in no defaults.
     */
    override fun convert(input: RespChatPermission): ChatPermission =
        ChatPermission(input.text, input.emoticon, input.more, input.canRevoke)
}
