package com.lantalin.data.network.entity.index

import com.google.gson.JsonElement

/** The app of a home recommendation; fields whose shape no code shows stay raw JSON. */
data class RespElriFenApk(
    val apkId: String,
    val apkCover: JsonElement?,
    val apkName: String,
    val updateTime: JsonElement?,
    val topic: String?,
    val icon1: JsonElement?,
    val icon2: JsonElement?,
    val owner: JsonElement?,
)
