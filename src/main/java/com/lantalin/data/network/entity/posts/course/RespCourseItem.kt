package com.lantalin.data.network.entity.posts.course

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** One item of a course as its detail gives it, of [type]: a text's [content], an [image], a video's [url] and [cover], or the app, album, post or group it links to by [id] and [name] (an app's [cover] is its icon, a group's [groupType] its IM type). */
data class RespCourseItem(
    val type: Int,
    val content: String? = null,
    val image: RespOssImageInfo? = null,
    val url: String? = null,
    val cover: String? = null,
    val id: String? = null,
    val name: String? = null,
    val groupType: String? = null,
) {
    companion object {
        const val TEXT = 1
        const val IMAGE = 2
        const val VIDEO = 3
        const val APK = 4
        const val ALBUM = 5
        const val POSTS = 6
        const val GROUP = 7
    }
}
