package com.lantalin.data.network.entity.req

/** Record of an uploaded file (UploadService2.recordApk). */
data class ReqRemoteUrl(
    val url: String,
    val md5: String,
    val uploadToken: String,
    val type: Int,
    val ossSource: Int,
    val chunkCount: Int,
)
