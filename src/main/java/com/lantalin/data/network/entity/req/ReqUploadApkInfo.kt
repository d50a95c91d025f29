package com.lantalin.data.network.entity.req

/** Body of ApkApi.uploadApk. */
class ReqUploadApkInfo
