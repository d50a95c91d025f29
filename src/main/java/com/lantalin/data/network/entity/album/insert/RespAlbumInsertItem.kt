package com.lantalin.data.network.entity.album.insert

/** An album that an app can be added to. */
class RespAlbumInsertItem
