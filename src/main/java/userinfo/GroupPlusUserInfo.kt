package userinfo

/** A user who can be picked when adding members to a group. */
data class GroupPlusUserInfo(val nickname: String = "", val avatar: String? = null)
