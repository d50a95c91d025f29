package com.lantalin.data.network.entity.square.recommend

/** An entry in the square's featured list. */
class RespSquareRecommendItem
