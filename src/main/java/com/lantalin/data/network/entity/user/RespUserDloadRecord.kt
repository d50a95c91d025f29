package com.lantalin.data.network.entity.user

import com.lantalin.data.network.entity.resp.RespUserApk

/** A game in a user's download history. */
data class RespUserDloadRecord(
    val apk: RespUserApk,
)
