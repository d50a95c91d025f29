package com.lantalin.data.network.entity.posts

/** A comment in a user's own comment history. */
class RespPostsCommentItemInfo
