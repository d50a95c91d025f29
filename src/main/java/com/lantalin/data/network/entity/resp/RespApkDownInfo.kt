package com.lantalin.data.network.entity.resp

/** Download info of an app (ApkApi.getApkDownloader). */
class RespApkDownInfo
