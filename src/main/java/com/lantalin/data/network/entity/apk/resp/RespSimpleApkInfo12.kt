package com.lantalin.data.network.entity.apk.resp

/** One app of a group's app page (ApkApi.getGroupGamePage): its id, name and icon. */
data class RespSimpleApkInfo12(
    val id: String,
    val name: String,
    val icon: String?,
)
