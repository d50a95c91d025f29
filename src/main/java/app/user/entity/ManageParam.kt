package app.user.entity

/** The settings a manager changes for a user: each ban's duration, only the ones given. */
data class ManageParam(
    val chatBan: Int? = null,
    val downloadBan: Int? = null,
    val postsBan: Int? = null,
    val uploadBan: Int? = null,
)
