package com.lantalin.data.network.entity.album.detail

/** An album's detail page. */
class RespAlbumDetailInfo
