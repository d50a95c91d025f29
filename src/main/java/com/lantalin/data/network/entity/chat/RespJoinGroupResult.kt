package com.lantalin.data.network.entity.chat

/** The group just joined, as the local IM join needs it. */
data class RespJoinGroupResult(
    val groupType: String,
    val groupName: String,
    val groupAvatar: String,
)
