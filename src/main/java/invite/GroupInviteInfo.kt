package invite

/** An invitation to join a group, as its page shows it. */
data class GroupInviteInfo(
    val inviterNick: String?,
    val inviterId: String,
    val groupId: String,
    val groupName: String,
    val inviteTime: Long,
    val groupAvatar: String,
    val unionNo: String? = null,
)
