package com.lantalin.data.network.entity.resp.search

import com.lantalin.data.network.entity.album.list.RespAlbumItem

/** Search home result (ApkApi.searchHome): the albums whose title holds the words. */
data class RespSearchHomeInfo(
    val albums: List<RespAlbumItem>?,
)
