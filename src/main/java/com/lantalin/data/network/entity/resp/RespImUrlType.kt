/*
 * The server's answer for a chat URL, where type decides which of apkInfo or postsInfo is filled,
 * so readers should check type before using either nullable field.
 */
package com.lantalin.data.network.entity.resp

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.common.video.RespOssVideoInfo
import com.lantalin.data.network.entity.user.RespUserInfo

/** What a short URL in a chat points to: [type] 1 an app ([apkInfo]), 2 a post ([postsInfo]). */
data class RespImUrlType(
    val type: Int,
    val apkInfo: ApkInfo?,
    val postsInfo: PostsInfo?,
) {
    /**
     * The app that a type 1 URL points to, with the file id, download address, md5 and size needed
     * to fetch it.
     */
    data class ApkInfo(
        val id: String,
        val name: String,
        val icon: String?,
        val pkgName: String,
        val version: String,
        val fileId: String,
        val downloadUrl: String,
        val md5: String,
        val size: Long,
    )

    /**
     * The post that a type 2 URL points to, with its author, image, video, group and named app,
     * each of which may be null.
     */
    data class PostsInfo(
        val id: String,
        val content: String,
        val type: Int,
        val user: RespUserInfo?,
        val image: RespOssImageInfo?,
        val video: RespOssVideoInfo?,
        val group: Group?,
        val apk: Apk?,
    )

    /**
     * The group that a shared post belongs to, carrying both its id and its customId.
     */
    data class Group(
        val id: String,
        val coverUrl: String,
        val customId: String,
        val name: String,
    )

    /** The app a post names. */
    data class Apk(val id: String, val name: String, val icon: String?)
}
