package com.lantalin.data.network.entity.posts

/** A group chat that a post can be shared to. */
data class RespPostsGroupInfo(val id: String, val name: String)
