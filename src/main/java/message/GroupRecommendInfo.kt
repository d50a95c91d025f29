package message

/** A group recommended to the user. */
data class GroupRecommendInfo(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val intro: String,
    val memberCount: Int,
    val rank: Int,
    val score: Double,
    val category: String,
)
