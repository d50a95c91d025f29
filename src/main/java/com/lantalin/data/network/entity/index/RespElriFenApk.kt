package com.lantalin.data.network.entity.index

import com.google.gson.JsonElement
import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** The app of a home recommendation; fields whose shape no code shows stay raw JSON. */
data class RespElriFenApk(
    val apkId: String,
    val apkCover: JsonElement?,
    val apkName: String,
    val updateTime: Long,
    val topic: String?,
    val icon1: JsonElement?,
    val icon2: RespOssImageInfo,
    val owner: JsonElement?,
)
