package com.lantalin.data.network.entity.album.edit

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumApkParam

/** An album's editable info: its title, words, games and cover as they were saved. */
data class RespAlbumEditInfo(
    val id: String,
    val title: String,
    val desc: String?,
    val games: List<ReqCreateAlbumApkParam>?,
    val covers: RespOssImageInfo?,
)
