package message

/** An invitation to join a group. */
data class GroupInviteRecord(
    val id: String,
    val groupId: String,
    val groupName: String,
    val inviterNick: String,
    val status: Int,
    val inviteTime: Long,
    val remark: String,
)
