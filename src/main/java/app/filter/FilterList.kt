package app.filter

/** The signed-in user's id, account and token, as the user service gives them out. */
data class FilterList(
    val userId: String?,
    val account: String?,
    val token: String?,
)
