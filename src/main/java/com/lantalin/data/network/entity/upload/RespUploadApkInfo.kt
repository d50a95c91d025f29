package com.lantalin.data.network.entity.upload

/** Server state of one uploaded app (ApkApi.uploadGames, uploadGamesNew). */
data class RespUploadApkInfo(
    val pkgName: String,
    val apkId: String,
    val status: Boolean,
    val code: Boolean,
    val free: Boolean,
    val isPicked: Boolean,
    val govId: Boolean,
    val version: Boolean,
    val cancelled: Boolean,
)
