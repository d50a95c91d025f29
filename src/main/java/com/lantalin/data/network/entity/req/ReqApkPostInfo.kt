package com.lantalin.data.network.entity.req

/** One reported app (ApkApi.reportGames); time in seconds, channelType 1 for a system app, else 2. */
data class ReqApkPostInfo(
    val time: Long,
    val pkgName: String,
    val path: String,
    val size: Long,
    val channelType: Int,
    val type: Int,
    val appName: String,
    val last: Long,
)
