package com.lantalin.data.network.entity.square

/** The album of an album post in the square: its id, title, its apps' icons and how many apps it holds. */
data class RespSquareAlbumPostsInfo(
    val id: String,
    val title: String?,
    val icons: List<String>?,
    val apkCount: Int = 0,
)
