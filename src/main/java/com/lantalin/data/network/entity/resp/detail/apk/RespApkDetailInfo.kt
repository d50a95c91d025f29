package com.lantalin.data.network.entity.resp.detail.apk

/** An app's detail (ApkApi.getGameDetail). */
class RespApkDetailInfo
