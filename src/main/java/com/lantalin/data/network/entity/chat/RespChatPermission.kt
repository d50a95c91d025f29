package com.lantalin.data.network.entity.chat

/** What a user may do in a group chat, as the server gives it: send text, emoticons, the more panel's cells, revoke others' messages. */
data class RespChatPermission(
    val text: Boolean,
    val emoticon: Boolean,
    val more: Boolean,
    val canRevoke: Boolean,
)
