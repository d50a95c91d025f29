package setting

import com.lantalin.data.entity.user.simple.SimpleUserInfo

/** The managed user as the manage-user page shows them: profile, roles, bans and what may be changed. */
data class UserSettingInfo(
    val userInfo: SimpleUserInfo,
    val isInBanList: Boolean,
    val canManageGroup: Boolean,
    val isGroupManager: Boolean,
    val isBanChat: Boolean,
    val isBanPosts: Boolean,
    val isBanDownload: Boolean,
    val isBanUpload: Boolean,
    val appVersion: String?,
    val isSsrManager: Boolean,
    val canCullGroup: Boolean,
)
