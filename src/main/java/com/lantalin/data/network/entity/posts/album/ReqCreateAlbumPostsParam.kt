package com.lantalin.data.network.entity.posts.album

import media.ContactBox

/** Body for creating or editing a posts entry in an album. */
data class ReqCreateAlbumPostsParam(
    val id: String,
    val content: String,
    val images: List<ContactBox>,
)
