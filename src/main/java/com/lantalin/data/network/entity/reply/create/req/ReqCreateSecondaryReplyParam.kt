package com.lantalin.data.network.entity.reply.create.req

/** A reply under the top-level reply [topReplyId] of a post, to the reply and user it answers, when given. */
data class ReqCreateSecondaryReplyParam(
    val postsId: String,
    val content: String,
    val topReplyId: String,
    val toReplyId: String?,
    val toUserId: String?,
)
