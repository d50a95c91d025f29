package com.lantalin.data.network.entity.chat

/** A group's settings as the server gives them. */
data class RespChatGroupInfo(
    val isOpen: Boolean,
    val isHidden: Boolean,
    val groupName: String?,
    val desc: String?,
    val notice: String?,
    val groupAvatar: String?,
    val autoJoinLevel: Int,
)
