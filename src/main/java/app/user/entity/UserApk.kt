package app.user.entity

/** The app of one of a user's records, as the personal lists show it. */
data class UserApk(
    val id: String,
    val name: String,
    val owner: String,
)
