package com.lantalin.data.network.entity.posts

/** A posts entry in a classified list. */
class RespPostsItemInfo
