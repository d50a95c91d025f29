package com.lantalin.data.network.entity.user

/** Merges the account of the bound email into [userId]. */
data class ReqConfirmEmailParam(
    val userId: String,
)
