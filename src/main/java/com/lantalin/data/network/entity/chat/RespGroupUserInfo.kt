package com.lantalin.data.network.entity.chat

/** A group member as the server lists one; [followStatus] 1 means the signed-in user follows them. */
data class RespGroupUserInfo(
    val userId: String,
    val avatar: String?,
    val nickname: String?,
    val followStatus: Int,
)
