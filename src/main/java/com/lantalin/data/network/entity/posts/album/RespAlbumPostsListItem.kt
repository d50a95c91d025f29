package com.lantalin.data.network.entity.posts.album

/** A posts entry in an album. */
class RespAlbumPostsListItem
