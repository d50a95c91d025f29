package com.lantalin.data.network.entity.resp

/** A game that a user liked, and when. */
data class RespUserLikeRecord(
    val likeTime: Long,
    val apk: RespUserApk,
)
