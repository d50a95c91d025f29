package com.lantalin.data.network.entity.verify.posts

/** One step of a post's review. */
data class RespVerifyPostsLog(
    val id: String,
    val content: String,
    val status: Int,
    val operator: String,
    val time: Long,
)
