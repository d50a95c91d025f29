package com.lantalin.data.network.entity.album.detail

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.user.RespUserInfo

/** An album's detail page. */
data class RespAlbumDetailInfo(
    val title: String,
    val desc: String,
    val createTime: Long,
    val updateTime: Long,
    val isFollow: Boolean,
    val isCollect: Boolean,
    val isSelf: Boolean,
    val collectCount: Int,
    val postCount: Int,
    val shareCount: Int,
    val downloadCount: Int,
    val apkCount: Int,
    val iconList: List<String>,
    val apkNames: List<String>,
    val user: RespUserInfo?,
    val icon: RespOssImageInfo?,
)
