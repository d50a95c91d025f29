package com.lantalin.data.entity.apk.simple

import com.google.gson.JsonElement

/** An app of a home recommendation; [updateTime] already formatted, [apkCover] as the server gives it. */
data class SimpleApkInfo3(
    val apkId: String,
    val apkCover: JsonElement?,
    val apkName: String,
    val updateTime: String,
)
