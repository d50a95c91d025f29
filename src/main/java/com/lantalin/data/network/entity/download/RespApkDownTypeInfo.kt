package com.lantalin.data.network.entity.download

/** How an app is to be downloaded (ApkApi.getDownloadType). */
class RespApkDownTypeInfo
