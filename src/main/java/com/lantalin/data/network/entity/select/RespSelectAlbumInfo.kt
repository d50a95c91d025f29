package com.lantalin.data.network.entity.select

/** An album that can be picked. */
class RespSelectAlbumInfo
