package com.lantalin.data.network.entity.upload

/** Upload settings (UploadService2.getUploadSetting); bucket is the CDN host. */
data class RespUloadConfig(
    val bucket: String,
)
