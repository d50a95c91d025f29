package com.lantalin.data.network.entity.upload

/** One item of the body of ApkApi.uploadGames and uploadGamesNew. */
class ReqUploadApkParam
