package com.lantalin.data.network.entity.manage.record

/** One installed app sent to ApkApi.checkGamesUpgrade. */
data class ReqCanUpdateParam(
    val pkgName: String,
    val versionCode: Long,
    val versionName: String?,
)
