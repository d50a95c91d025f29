package com.lantalin.data.network.entity.detail.posts

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** A top-level reply to a post as the server sends it, with the app it names ([apk]) and its [image], if any. */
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
    val image: RespOssImageInfo? = null,
) {
    data class Apk(val id: String, val name: String?)
}
