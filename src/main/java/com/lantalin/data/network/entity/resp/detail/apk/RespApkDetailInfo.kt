package com.lantalin.data.network.entity.resp.detail.apk

/** An app's detail (ApkApi.getGameDetail): whether the user likes and reserved it, and its media links. */
data class RespApkDetailInfo(
    val isLike: Boolean,
    val isSubscribe: Boolean,
    val mediaList: List<RespApkMediaInfo>?,
)

/** A media link of an app: its [title] and [url]. */
data class RespApkMediaInfo(val title: String?, val url: String?)
