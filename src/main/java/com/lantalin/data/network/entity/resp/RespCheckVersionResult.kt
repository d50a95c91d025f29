package com.lantalin.data.network.entity.resp

/** The newest build of the app above the version sent to getLastVersion: its version, notes and APK. */
data class RespCheckVersionResult(
    val versionCode: Long,
    val versionName: String,
    val content: String,
    val url: String,
    val size: Long,
)
