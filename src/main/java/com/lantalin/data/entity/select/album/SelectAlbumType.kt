package com.lantalin.data.entity.select.album

/** Which albums the album picker lists. */
class SelectAlbumType
