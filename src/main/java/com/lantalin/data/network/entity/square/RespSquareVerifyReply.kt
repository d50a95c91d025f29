package com.lantalin.data.network.entity.square

/** A comment waiting for pre-review; [time] when it was written. */
data class RespSquareVerifyReply(val commentId: String? = null, val content: String? = null, val nickname: String? = null, val time: Long = 0)
