package com.lantalin.data.network.entity.user

/** A user in short, as in the pickers' user search and the rank lists. */
data class RespSimpleUserInfo3(
    val userId: String,
    val nick: String? = null,
    val avatar: String? = null,
)
