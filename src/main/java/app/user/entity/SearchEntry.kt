package app.user.entity

/** An entry of a user's download records. */
data class SearchEntry(
    val apk: UserApk,
)
