package com.lantalin.data.network.entity.index

/** Body of RecommendApi.getRecommendList: the page of the feed and its size. */
data class ReqElriFenParam(
    val page: Int,
    val pageSize: Int,
)
