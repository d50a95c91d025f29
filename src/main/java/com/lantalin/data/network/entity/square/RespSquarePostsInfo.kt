package com.lantalin.data.network.entity.square

/** The post of a square item: its text and its author's nickname and avatar. */
data class RespSquarePostsInfo(val content: String?, val nickname: String?, val avatar: String?)
