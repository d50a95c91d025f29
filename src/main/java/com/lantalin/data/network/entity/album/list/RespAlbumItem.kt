package com.lantalin.data.network.entity.album.list

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.user.RespUserInfo

/** One album of a paged album list. */
data class RespAlbumItem(
    val albumId: String,
    val icon: RespOssImageInfo?,
    val apkList: List<RespAlbumApkItem>,
    val apkCount: Int,
    val description: String,
    val categoryId: String,
    val user: RespUserInfo?,
    val favoriteCount: Int,
    val shareCount: Int,
    val collectCount: Int,
    val title: String,
    val createTime: Long,
    val updateTime: Long,
)
