package com.lantalin.data.network.entity.resp

/** The result of authentication: the token the device's calls carry from now on. */
data class RespTokenInfo(
    val token: String?,
)
