package com.lantalin.data.entity.apk.posts

/** A kind of post about an app, by the server's code [value]. */
data class ApkPostsType(val value: String)
