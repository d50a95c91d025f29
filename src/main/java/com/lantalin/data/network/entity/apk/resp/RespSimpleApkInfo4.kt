package com.lantalin.data.network.entity.apk.resp

/** An app's base info (ApkApi.getGameBaseInfo). */
class RespSimpleApkInfo4
