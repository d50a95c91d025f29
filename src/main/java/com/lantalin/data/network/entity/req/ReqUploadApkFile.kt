package com.lantalin.data.network.entity.req

/** The request body for one chunk of an apk upload (built by upload.BranoLioRequestMapper). */
data class ReqUploadApkFile(
    val fileName: String,
    val fileMd5: String,
    val fileSize: Long,
    val chunkIndex: Int,
    val chunkCount: Int,
    val taskId: String,
)
