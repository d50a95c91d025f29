package com.lantalin.data.network.entity.square

/** A comment waiting for pre-review. */
data class RespSquareVerifyReply(val commentId: String? = null, val content: String? = null, val nickname: String? = null)
