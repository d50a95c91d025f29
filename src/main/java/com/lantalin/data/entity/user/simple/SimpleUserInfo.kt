package com.lantalin.data.entity.user.simple

/** A user as lists and pickers show one. */
data class SimpleUserInfo(
    val userId: String,
    val avatar: String? = null,
    val nickname: String = "",
)
