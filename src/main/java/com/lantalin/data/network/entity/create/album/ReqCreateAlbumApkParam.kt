package com.lantalin.data.network.entity.create.album

/** One app of an album: a remote app by [apkId], or a local app by the other fields. */
data class ReqCreateAlbumApkParam(
    val apkId: String? = null,
    val size: String? = null,
    val pkgName: String? = null,
    val score: String? = null,
    val apkType: Int? = null,
    val binderPlugin: String? = null,
    val featured: Long? = null,
)
