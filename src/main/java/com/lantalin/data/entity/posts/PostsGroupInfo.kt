package com.lantalin.data.entity.posts

/** A group that posts can be sent to. */
data class PostsGroupInfo(val id: String, val name: String)
