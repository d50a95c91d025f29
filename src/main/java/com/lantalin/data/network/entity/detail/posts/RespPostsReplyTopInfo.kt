package com.lantalin.data.network.entity.detail.posts

/** A top-level reply to a post as the server sends it, with the app it names ([apk]), if any. */
data class RespPostsReplyTopInfo(
    val id: String,
    val content: String?,
    val uid: String?,
    val nickname: String?,
    val avatar: String?,
    val time: Long = 0,
    val isTop: Boolean = false,
    val replyCount: Int = 0,
    val apk: Apk? = null,
) {
    data class Apk(val id: String, val name: String?)
}
