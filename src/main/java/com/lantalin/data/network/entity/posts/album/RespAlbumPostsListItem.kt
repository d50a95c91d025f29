package com.lantalin.data.network.entity.posts.album

import media.ContactBox
import user.medal.RespSimpleUserInfo

/** A posts entry in an album. */
data class RespAlbumPostsListItem(
    val id: String,
    val content: String?,
    val images: List<ContactBox>?,
    val user: RespSimpleUserInfo?,
    val isLike: Boolean,
    val likeNum: Int,
    val createdAt: Long,
)
