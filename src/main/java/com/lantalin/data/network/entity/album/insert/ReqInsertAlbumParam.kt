package com.lantalin.data.network.entity.album.insert

/** Body for adding the app [apkId] to the album [albumId]. */
data class ReqInsertAlbumParam(
    val albumId: String,
    val apkId: String,
)
