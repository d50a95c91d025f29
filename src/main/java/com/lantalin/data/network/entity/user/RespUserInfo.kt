package com.lantalin.data.network.entity.user

/** A user's profile; [showPlay] is 1 while the user's play records stay visible. */
data class RespUserInfo(
    val userId: String?,
    val account: String?,
    val token: String?,
    val nick: String?,
    val avatar: String?,
    val signature: String?,
    val showPlay: Int,
    val isFollow: Int? = null,
)
