package com.lantalin.data.network.entity.resp

/** Answer of ApkApi.uploadApk. */
class RespUploadApkResult
