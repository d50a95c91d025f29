package com.lantalin.data.network.entity.resp

/** Answer of ApkApi.getGameUpgrade; code 1 means an update task was created. */
data class RespRequestUpdateResult(
    val code: Int,
    val label: String,
    val iconUrl: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    val taskId: String,
)
