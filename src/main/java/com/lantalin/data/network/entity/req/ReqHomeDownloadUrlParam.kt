package com.lantalin.data.network.entity.req

/** Body of ApkApi.getGameDownloadUrl: the app and the download URL to check. */
data class ReqHomeDownloadUrlParam(val apkId: String, val url: String)
