package com.lantalin.data.entity.posts

/** A group that posts can be sent to. */
class PostsGroupInfo
