package com.lantalin.data.network.entity.square.follow

/** A followed user; [followStatus] 1 means followed. */
data class RespSquareFollowUserInfo(
    val userId: String,
    val avatar: String,
    val nickname: String,
    val signature: String,
    val fansCount: Int,
    val followCount: Int,
    val followStatus: Int,
)
