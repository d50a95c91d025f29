package com.lantalin.data.network.entity.req

/** Body of ApkApi.uploadApk: the app whose file was uploaded (by its [md5]), with the uploader's [tip] and the screenshots' image keys. */
data class ReqUploadApkInfo(
    val pkgName: String,
    val appName: String,
    val versionCode: Long,
    val versionName: String,
    val size: Long,
    val md5: String,
    val tip: String,
    val images: List<String>,
)
