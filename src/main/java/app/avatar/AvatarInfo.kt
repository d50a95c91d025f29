package app.avatar

/** A new avatar: its [url] and its kind [type], as the profile update sends it. */
data class AvatarInfo(
    val url: String,
    val type: Int,
)
