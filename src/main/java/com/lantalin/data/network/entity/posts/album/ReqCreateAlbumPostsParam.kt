package com.lantalin.data.network.entity.posts.album

/** Body for creating or editing a posts entry in an album. */
class ReqCreateAlbumPostsParam
