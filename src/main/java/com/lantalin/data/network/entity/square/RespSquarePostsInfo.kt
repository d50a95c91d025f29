package com.lantalin.data.network.entity.square

/** The post of a square item. */
class RespSquarePostsInfo
