package com.lantalin.data.network.entity.index

import com.lantalin.data.network.entity.common.video.RespOssVideoInfo

/** One home recommendation: type 1 an app (with an optional video), type 2 an activity of an app. */
data class RespElriFenInfo(
    val type: Int,
    val apk: RespElriFenApk?,
    val activity: RespElriFenActivity?,
    val video: RespOssVideoInfo?,
)
