package com.lantalin.data.network.entity.album.list

/** One app of an album in a paged album list: its icon, and its id and name where the server lists it. */
data class RespAlbumApkItem(
    val icon: String?,
    val apkId: String?,
    val apkName: String?,
)
