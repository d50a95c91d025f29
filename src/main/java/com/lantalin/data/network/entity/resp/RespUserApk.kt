package com.lantalin.data.network.entity.resp

/** The app of one of a user's records (download, like, reserve). */
data class RespUserApk(
    val apkId: String,
    val label: String,
    val owner: String?,
)
