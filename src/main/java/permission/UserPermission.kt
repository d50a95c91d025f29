package permission

/** What the signed-in manager may do to another user on the manage-user page. */
data class UserPermission(
    val canReset: Boolean,
    val canBanChat: Boolean,
    val canBanPosts: Boolean,
    val canBanDownload: Boolean,
    val canBanUpload: Boolean,
    val canDeletePosts: Boolean,
    val canManageSsr: Boolean,
)
