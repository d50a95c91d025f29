package com.lantalin.data.network.entity.square

/** The post of a square item: its text, its author's nickname and avatar, and when it was written (milliseconds since the epoch). */
data class RespSquarePostsInfo(val content: String?, val nickname: String?, val avatar: String?, val time: Long = 0)
