package app.user.entity

import list.ListItem

/** A game the user liked, and when ([likeTime]). */
data class LikeInfo(
    val likeTime: Long,
    val apk: UserApk,
) : ListItem {
    override val uniqueId: String get() = apk.id
    override val last: String get() = apk.id
}
