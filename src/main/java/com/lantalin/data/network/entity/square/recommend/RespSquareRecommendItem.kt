package com.lantalin.data.network.entity.square.recommend

/** An entry in the square's featured list: the post it shows. */
data class RespSquareRecommendItem(val id: String, val content: String?, val nickname: String?, val avatar: String?)
