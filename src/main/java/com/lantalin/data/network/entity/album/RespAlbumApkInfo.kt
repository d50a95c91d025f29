package com.lantalin.data.network.entity.album

/** An app in an album's game page. */
data class RespAlbumApkInfo(
    val apkId: String,
    val name: String,
    val packageName: String,
    val versionCode: Long,
)
