package com.lantalin.data.network.entity.req

/** Blocks ([value] -1) or unblocks ([value] 1) a user. */
data class ReqBanUserParam(
    val userId: String,
    val value: Int,
)
