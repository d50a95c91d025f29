package com.lantalin.data.network.entity.detail.posts

/** A reply under a top-level reply as the server sends it. */
data class RespPostsReplySecondaryInfo(
    val id: String,
    val content: String?,
    val uid: String?,
    val nickname: String?,
)
