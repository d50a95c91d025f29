package message

/** A request to join one of the user's groups, waiting for review; [id] is what the review answers. */
data class GroupApplyVerifyRecord(
    val id: String,
    val nickname: String,
    val groupName: String,
)
