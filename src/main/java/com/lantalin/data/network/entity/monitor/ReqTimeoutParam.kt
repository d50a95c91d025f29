package com.lantalin.data.network.entity.monitor

/** A failed request: [type] 1 for a socket timeout, 2 for any other failure; [timestamp] in seconds. */
data class ReqTimeoutParam(
    val url: String,
    val msg: String,
    val timestamp: Long,
    val type: Int,
)
