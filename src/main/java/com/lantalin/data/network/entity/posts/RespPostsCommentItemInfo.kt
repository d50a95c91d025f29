package com.lantalin.data.network.entity.posts

/** A comment in a user's own comment history, with the post it answers. */
data class RespPostsCommentItemInfo(
    val id: String,
    val postsId: String,
    val content: String?,
    val postsContent: String?,
    val time: Long = 0,
)
