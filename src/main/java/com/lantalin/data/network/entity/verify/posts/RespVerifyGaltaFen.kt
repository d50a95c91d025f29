package com.lantalin.data.network.entity.verify.posts

/** The review log of a post. */
data class RespVerifyGaltaFen(
    val createdAt: Long,
    val updatedAt: Long,
    val logs: List<RespVerifyPostsLog>,
)
