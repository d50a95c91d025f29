package com.lantalin.data.entity.posts

/** An album offered by the album picker. */
class SelectAlbumInfo
