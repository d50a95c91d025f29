/*
 * An invite record: the group, the inviter's nickname, an integer status, the time and a remark.
 */
package com.lantalin.data.network.entity.message

data class RespGroupInviteRecord(
    val id: String,
    val groupId: String,
    val groupName: String,
    val inviterNick: String,
    val status: Int,
    val inviteTime: Long,
    val remark: String,
)
