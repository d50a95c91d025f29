package com.lantalin.data.network.entity.upload

/** One item of the body of ApkApi.uploadGames and uploadGamesNew: a local app's SHA-256. */
data class ReqUploadApkParam(val sha256: String)
