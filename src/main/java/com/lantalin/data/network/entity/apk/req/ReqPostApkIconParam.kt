package com.lantalin.data.network.entity.apk.req

/** Body of ApkApi.uploadGameIcon. */
data class ReqPostApkIconParam(
    val pkgName: String?,
    val sha256: String?,
    val key: String?,
    val from: Int,
)
