package com.lantalin.data.network.entity.apk.resp

/** An app's base info (ApkApi.getGameBaseInfo): name, icon, package, version and size. */
data class RespSimpleApkInfo4(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    val size: Long,
)
