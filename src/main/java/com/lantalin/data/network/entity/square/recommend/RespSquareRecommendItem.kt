package com.lantalin.data.network.entity.square.recommend

import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo10

/** An entry in the square's featured list: the post it shows, when it was written and the app it is about, if any. */
data class RespSquareRecommendItem(
    val id: String, val content: String?, val nickname: String?, val avatar: String?,
    val time: Long = 0, val apkInfo: RespSimpleApkInfo10? = null,
)
