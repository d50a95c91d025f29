package com.lantalin.data.network.entity.index

import com.google.gson.JsonElement

/** One home recommendation: type 1 an app (with an optional video), type 2 an activity of an app. */
data class RespElriFenInfo(
    val type: Int,
    val apk: RespElriFenApk?,
    val activity: JsonElement?,
    val video: JsonElement?,
)
