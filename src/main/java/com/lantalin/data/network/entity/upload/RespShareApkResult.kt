package com.lantalin.data.network.entity.upload

/** Answer of ApkApi.recommendApkWithGameId and recommendApkWithPackage. */
class RespShareApkResult
