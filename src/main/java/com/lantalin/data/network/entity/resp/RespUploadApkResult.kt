package com.lantalin.data.network.entity.resp

/** Answer of ApkApi.uploadApk: the id the server gives the uploaded app. */
data class RespUploadApkResult(val apkId: String)
