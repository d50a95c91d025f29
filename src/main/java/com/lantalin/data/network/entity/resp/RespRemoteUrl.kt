package com.lantalin.data.network.entity.resp

/** A file the server has recorded (UploadService2.recordApk, listApkRecords). */
data class RespRemoteUrl(
    val uploadId: String,
    val remotePath: String,
    val ossSource: Int,
)
