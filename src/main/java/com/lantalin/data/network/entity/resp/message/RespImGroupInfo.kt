package com.lantalin.data.network.entity.resp.message

/** A group that the server lists for the signed-in user; [customId] is its IM id. */
data class RespImGroupInfo(
    val customId: String,
    val isJoined: Boolean,
    val groupType: String,
    val groupName: String,
    val groupAvatar: String,
)
