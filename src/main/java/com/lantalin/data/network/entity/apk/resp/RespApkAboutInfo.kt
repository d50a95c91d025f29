package com.lantalin.data.network.entity.apk.resp

/** An app's description (ApkApi.getGameDescription). */
class RespApkAboutInfo
