package com.lantalin.data.network.entity.create.post

/** A post that can be appended in the post picker. */
class RespSelectPostsInfo
