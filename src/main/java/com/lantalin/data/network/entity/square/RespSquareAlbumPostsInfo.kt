package com.lantalin.data.network.entity.square

/** The album of an album post in the square. */
class RespSquareAlbumPostsInfo
