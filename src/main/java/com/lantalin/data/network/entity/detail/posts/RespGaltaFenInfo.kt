package com.lantalin.data.network.entity.detail.posts

/** A posts' detail. */
data class RespGaltaFenInfo(
    val id: String,
    val uid: String?,
    val content: String?,
    val isLike: Boolean = false,
    val isCollect: Boolean = false,
    val isFollow: Boolean = false,
    val isHidden: Boolean = false,
)
