package com.lantalin.data.network.entity.manage.apk

import apkparam.ApkImageParam

/** Body of ApkApi.updateGameDetail. */
data class ReqManageApkWithManagerParam(
    val gameId: String,
    val image: ApkImageParam?,
    val googleUrl: String,
    val appleUrl: String,
    val homeUrl: String,
    val homeApk: Boolean,
    val pubTime: String,
    val updateTime: String,
    val pubArea: String?,
    val recommendReason: String,
)
