package com.lantalin.data.network.entity.detail.posts

/** The answer to a comment review: whether the reply may now be reported. */
data class RespReplyPermission(val reportReply: Boolean)
