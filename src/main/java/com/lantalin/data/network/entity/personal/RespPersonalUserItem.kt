package com.lantalin.data.network.entity.personal

import user.medal.RespSimpleUserInfo

/** A user in the fans, following and new-user lists of a profile. */
data class RespPersonalUserItem(
    val userInfo: RespSimpleUserInfo,
    val time: Long,
    val hasFollowMe: Boolean,
    val hasFollowed: Boolean,
)
