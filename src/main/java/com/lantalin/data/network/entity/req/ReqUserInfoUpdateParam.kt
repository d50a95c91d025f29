package com.lantalin.data.network.entity.req

/** Changes to the user's profile; fields left null are not changed. */
data class ReqUserInfoUpdateParam(
    val signature: String? = null,
    val nick: String? = null,
    val showPlay: Int? = null,
    val ima: String? = null,
    val uname: String? = null,
    val avatarId: String? = null,
    val avatarPic: Int? = null,
)
