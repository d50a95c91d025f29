package com.lantalin.data.network.entity.square

/** A post in a user's own or collected post history. */
data class RespSquarePersonalPostsInfo(
    val id: String,
    val content: String?,
    val time: Long = 0,
    val likeCount: Int = 0,
    val replyCount: Int = 0,
)
