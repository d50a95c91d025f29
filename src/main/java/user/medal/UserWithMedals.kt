package user.medal

/** The user that an email was bound to; [userId] "0" or empty when none. */
data class UserWithMedals(
    val userId: String,
)
