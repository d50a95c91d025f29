package com.lantalin.data.network.entity.rank

import com.lantalin.data.network.entity.user.RespSimpleUserInfo3

/** A user in a rank list: [type] says what [value] counts; [activeTime] in seconds. */
data class RespRankUserItem(
    val userInfo: RespSimpleUserInfo3,
    val type: Int,
    val value: Long,
    val sort: Int,
    val activeTime: Long,
)
