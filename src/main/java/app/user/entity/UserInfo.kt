package app.user.entity

import app.permission.Permissions

/**
 * A user's profile, as cached for the signed-in user. Every field is null or false until a
 * profile is loaded, so `UserInfo()` stands for "not loaded".
 */
data class UserInfo(
    val userId: String? = null,
    val account: String? = null,
    val token: String? = null,
    val nick: String? = null,
    val avatar: String? = null,
    val avatarUrl: String? = null,
    val signature: String? = null,
    val hide: Boolean = false,
    val hidePlay: Boolean = false,
    val shareApk: Permissions? = null,
    val isFollowed: Boolean? = null,
)
