package com.lantalin.data.network.entity.posts

/** A group chat that a post can be shared to. */
class RespPostsGroupInfo
