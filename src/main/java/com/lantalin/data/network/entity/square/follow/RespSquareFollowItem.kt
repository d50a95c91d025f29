package com.lantalin.data.network.entity.square.follow

import com.lantalin.data.network.entity.posts.RespPostsItemInfo

/** An entry in the square's follow list: [type] 1 a user, 2 a posts entry. */
data class RespSquareFollowItem(
    val type: Int,
    val userInfo: RespSquareFollowUserInfo?,
    val postsInfo: RespPostsItemInfo?,
)
