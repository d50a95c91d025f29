package square.follow

/** A user I follow, as the square's follow list shows them. */
data class SquareFollowUser(
    val userId: String,
    val avatar: String,
    val nickname: String,
    val remark: String,
    val signature: String,
    val fansCount: Int,
    val followCount: Int,
    val isFollowed: Boolean,
)
