package com.lantalin.data.network.entity.resp

/** Answer of ApkApi.shouldDownload. */
data class RespRequestDownloadResult(
    val apkId: String,
    val taskId: String,
)
