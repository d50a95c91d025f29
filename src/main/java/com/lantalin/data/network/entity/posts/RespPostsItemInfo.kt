package com.lantalin.data.network.entity.posts

/** A posts entry in a classified list, with when it was written. */
data class RespPostsItemInfo(val id: String, val content: String?, val nickname: String?, val avatar: String?, val time: Long = 0)
