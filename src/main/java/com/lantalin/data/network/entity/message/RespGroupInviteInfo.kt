package com.lantalin.data.network.entity.message

/** An invitation to join a group; [user] may be absent, [inviter] is always there. */
data class RespGroupInviteInfo(
    val user: User?,
    val inviter: Inviter,
    val groupId: String,
    val groupName: String,
    val inviteTime: Long,
    val groupAvatar: String,
) {
    data class User(
        val nick: String,
    )

    data class Inviter(
        val id: String,
    )
}
