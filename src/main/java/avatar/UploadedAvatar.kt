package avatar

/** An uploaded avatar: where it is served ([url]) and its storage [key]. */
data class UploadedAvatar(
    val url: String,
    val key: String,
)
