package com.lantalin.data.network.entity.square

/** The group of a group post in the square. */
class RespSquareGroupPostsInfo
