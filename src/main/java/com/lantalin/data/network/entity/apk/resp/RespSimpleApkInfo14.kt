package com.lantalin.data.network.entity.apk.resp

/** One app of the rank page (ApkApi.getGameRankPage), with its player and reservation counts. */
data class RespSimpleApkInfo14(
    val playCount: Int,
    val reserveCount: Int,
)
