package com.lantalin.data.network.entity.index

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** One top tag of the home page (RecommendApi.getTopTagList). */
data class RespIndexTypeInfo(
    val typeIcon: RespOssImageInfo,
    val typeName: String,
)
