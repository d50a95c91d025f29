package com.lantalin.data.network.entity.album.list

/** One app of an album in a paged album list; only its icon is shown. */
data class RespAlbumApkItem(
    val icon: String?,
)
