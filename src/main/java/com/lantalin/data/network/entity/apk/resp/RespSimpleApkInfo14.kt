package com.lantalin.data.network.entity.apk.resp

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** One app of the rank page (ApkApi.getGameRankPage): the app, its cover, and its player and reservation counts. */
data class RespSimpleApkInfo14(
    val id: String,
    val name: String,
    val icon: String,
    val cover: RespOssImageInfo,
    val playCount: Int,
    val reserveCount: Int,
)
