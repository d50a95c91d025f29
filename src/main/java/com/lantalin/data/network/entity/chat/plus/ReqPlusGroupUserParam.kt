package com.lantalin.data.network.entity.chat.plus

/** Adds [userIds] to the group whose IM room is [customId]. */
data class ReqPlusGroupUserParam(
    val customId: String,
    val userIds: List<String>,
)
