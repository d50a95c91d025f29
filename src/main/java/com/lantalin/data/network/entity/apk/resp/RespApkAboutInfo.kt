package com.lantalin.data.network.entity.apk.resp

/** An app's description (ApkApi.getGameDescription). */
data class RespApkAboutInfo(val description: String?)
