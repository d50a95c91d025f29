package com.lantalin.data.network.entity.manage.apk

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** An app's settings as a manager sees them (ApkApi.getGameManageSettings). */
data class RespManageApkInfoWithManager(
    val image: RespOssImageInfo?,
    val googleUrl: String?,
    val appleUrl: String?,
    val homeUrl: String?,
    val homeApk: Boolean?,
    val pubTime: String?,
    val updateTime: String?,
    val pubArea: String?,
    val recommendReason: String?,
)
