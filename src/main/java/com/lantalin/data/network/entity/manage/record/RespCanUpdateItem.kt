package com.lantalin.data.network.entity.manage.record

/** One app that has a newer version (ApkApi.checkGamesUpgrade). */
data class RespCanUpdateItem(
    val pkgName: String,
    val versionCode: Long,
    val apkId: String,
    val newVersionCode: Long,
    val newVersionName: String,
    val size: Long,
)
