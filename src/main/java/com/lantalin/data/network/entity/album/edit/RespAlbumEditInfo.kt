package com.lantalin.data.network.entity.album.edit

/** An album's editable info. */
class RespAlbumEditInfo
