package com.lantalin.data.network.entity.req

/** Body of ApkApi.fixGameVersion: the version the server lists against the version of the file. */
data class ReqApkVersionErrorParam(
    val apkId: String,
    val serverVersionCode: Long,
    val serverVersionName: String,
    val apkVersionCode: Long,
    val apkVersionName: String,
)
