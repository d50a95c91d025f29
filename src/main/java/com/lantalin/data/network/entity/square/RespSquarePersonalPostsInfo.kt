package com.lantalin.data.network.entity.square

/** A post in a user's own or collected post history. */
class RespSquarePersonalPostsInfo
