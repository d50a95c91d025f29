package com.lantalin.data.network.entity.chat

/** Gives [userId] the manager role in a group, or takes it away when [isManager] is false. */
data class ReqSetGroupManagerParam(
    val groupId: String,
    val userId: String,
    val isManager: Boolean,
)
