package com.lantalin.data.network.entity.reply.create.req

import media.ImageInfo

/** A reply to a post: its text, the app it names and its image, when given. */
data class ReqCreateTopReplyParam(
    val postsId: String,
    val content: String,
    val apkId: String?,
    val image: ImageInfo?,
)
