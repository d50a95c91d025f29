package com.lantalin.data.network.entity.posts.normal

/** Body for creating or editing a posts entry. */
data class ReqCreateOrEditPostsParam(
    val content: String,
)
