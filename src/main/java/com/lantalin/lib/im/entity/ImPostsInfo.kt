package com.lantalin.lib.im.entity

/** A post shared in a chat. */
data class ImPostsInfo(val postsId: String, val user: ImSimpleUser, val title: String?, val content: String?, val image: ImImageInfo?, val isVideo: Boolean, val apk: ImSimpleApkInfo?, val group: ImPostsGroupInfo?)
