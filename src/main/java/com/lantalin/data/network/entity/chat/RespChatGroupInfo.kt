package com.lantalin.data.network.entity.chat

/** A group's settings as the server gives them. */
data class RespChatGroupInfo(
    val isOpen: Boolean,
    val isHidden: Boolean,
)
