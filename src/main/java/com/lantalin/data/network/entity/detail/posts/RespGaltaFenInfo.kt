package com.lantalin.data.network.entity.detail.posts

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.common.video.RespOssVideoInfo
import com.lantalin.data.network.entity.posts.course.RespCourseItem

/** A posts' detail; the group fields name the group the post links to, when it has one; [isTop] once pinned to the square; [canTop] and [canManage]: whether the signed-in user may pin and manage its replies; [time] when it was written, [topics] its topics' names, [albumId] and [albumTitle] the album it was written in, when it was; [nickname] and [avatar] name its writer; [video] its video, when it has one; a course (a long post) has a [title] and its [items]. */
data class RespGaltaFenInfo(
    val id: String,
    val uid: String?,
    val content: String?,
    val isLike: Boolean = false,
    val isCollect: Boolean = false,
    val isFollow: Boolean = false,
    val isHidden: Boolean = false,
    val isTop: Boolean = false,
    val images: List<RespOssImageInfo>? = null,
    val groupId: String? = null,
    val groupName: String? = null,
    val groupType: String? = null,
    val canTop: Boolean = false,
    val canManage: Boolean = false,
    val time: Long = 0,
    val topics: List<String>? = null,
    val albumId: String? = null,
    val albumTitle: String? = null,
    val video: RespOssVideoInfo? = null,
    val title: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val items: List<RespCourseItem>? = null,
)
