package com.lantalin.data.network.entity.req

/** Pins ([isTop]) or unpins the post or reply [id]. */
data class ReqTopPostsParam(val id: String, val isTop: Boolean)
