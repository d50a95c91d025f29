package com.lantalin.data.network.entity.manage.user

/** A user's roles and ban state within a group chat. */
data class RespUserManageInfo(
    val isGroupManager: Boolean,
    val isInBanList: Boolean,
    val isSSRManager: Boolean,
    val isBanChat: Boolean,
    val isBanPosts: Boolean,
    val isBanDownload: Boolean,
    val isBanUpload: Boolean,
)
