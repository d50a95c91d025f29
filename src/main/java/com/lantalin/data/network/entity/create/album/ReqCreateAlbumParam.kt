package com.lantalin.data.network.entity.create.album

import com.lantalin.data.network.entity.common.img.ReqImageUrlParam

/** Body for creating an album, or updating the album [id]. */
data class ReqCreateAlbumParam(
    val id: String?,
    val title: String,
    val desc: String?,
    val covers: ReqImageUrlParam?,
    val games: List<ReqCreateAlbumApkParam>,
)
