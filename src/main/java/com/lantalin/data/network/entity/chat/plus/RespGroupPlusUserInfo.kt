package com.lantalin.data.network.entity.chat.plus

/** A user the server offers for adding to a group. */
data class RespGroupPlusUserInfo(
    val userId: String,
    val avatar: String?,
    val nickname: String?,
)
