package com.lantalin.data.network.entity.album.insert

/** An album that an app can be added to; [hasInsert] when the app is in it already. */
data class RespAlbumInsertItem(
    val id: String,
    val title: String,
    val hasInsert: Boolean,
)
