package app.user.entity

/** A game the user liked, and when ([likeTime]). */
data class LikeInfo(
    val likeTime: Long,
    val apk: UserApk,
)
