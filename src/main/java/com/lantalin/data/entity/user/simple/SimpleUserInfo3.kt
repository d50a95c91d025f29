package com.lantalin.data.entity.user.simple

/** A user as rank lists and course pages show one. */
data class SimpleUserInfo3(
    val userId: String,
    val avatar: String? = null,
    val nickname: String = "",
)
