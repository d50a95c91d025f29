package app.user.entity

/** An entry of a user's reserved (subscribed) games. */
data class TopicItem(
    val apk: UserApk,
)
