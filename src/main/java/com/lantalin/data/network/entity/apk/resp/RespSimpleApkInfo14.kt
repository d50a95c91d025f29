package com.lantalin.data.network.entity.apk.resp

/** One app of the rank page (ApkApi.getGameRankPage). */
class RespSimpleApkInfo14
