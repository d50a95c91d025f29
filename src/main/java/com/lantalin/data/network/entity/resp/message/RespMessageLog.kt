package com.lantalin.data.network.entity.resp.message

/** One entry of the server's message log. */
data class RespMessageLog(
    val id: String,
)
