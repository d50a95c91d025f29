package com.lantalin.data.network.entity.find

/** A user found by the paged user search. */
data class RespFindUserItem(
    val userId: String,
    val nick: String?,
    val avatar: String?,
)
