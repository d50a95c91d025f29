package com.lantalin.data.network.entity.chat

/** The count of waiting requests to join the user's groups. */
data class RespGroupVerifyCountInfo(val count: Int)
