package com.lantalin.data.network.entity.create.album

/** One installed app whose album status is asked for. */
data class ReqCreateAlbumLocalParam(
    val pkgName: String,
    val versionName: String,
)
