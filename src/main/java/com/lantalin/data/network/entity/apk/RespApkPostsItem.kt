package com.lantalin.data.network.entity.apk

/** One post of an app's trends page (ApkApi.getGameTrendsPage): its [id] and text. */
data class RespApkPostsItem(val id: String?, val content: String?)
