package com.lantalin.data.network.entity.apk

/** One post of an app's trends page (ApkApi.getGameTrendsPage). */
class RespApkPostsItem
