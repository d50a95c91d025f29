package com.lantalin.data.network.entity.user

/** A user's profile. */
class RespUserInfo
