package app.model

/** A user the user search found: id, name and avatar. */
data class UserItem(
    val userId: String,
    val nickname: String,
    val avatar: String?,
)
