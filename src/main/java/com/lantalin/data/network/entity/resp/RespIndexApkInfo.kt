package com.lantalin.data.network.entity.resp

/** One app of the new or subscribed app lists (ApkApi.getNewGames, getSubscribedGames): its id, name and icon address. */
data class RespIndexApkInfo(
    val apkId: String,
    val apkName: String,
    val icon: String?,
)
