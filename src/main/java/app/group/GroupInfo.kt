package app.group

/** What the manage-user screen may do with a user, and the user's current roles and ban state. */
data class GroupInfo(
    val canToggleManager: Boolean,
    val isGroupManager: Boolean,
    val isInBanList: Boolean,
    val isSSRManager: Boolean,
    val isBanChat: Boolean,
    val isBanPosts: Boolean,
    val isBanDownload: Boolean,
    val isBanUpload: Boolean,
)
