package userinfo

/** A user who can be picked when adding members to a group. */
class GroupPlusUserInfo
