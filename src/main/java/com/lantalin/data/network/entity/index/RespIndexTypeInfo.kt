package com.lantalin.data.network.entity.index

import com.google.gson.JsonElement

/** One top tag of the home page (RecommendApi.getTopTagList). */
data class RespIndexTypeInfo(
    val typeIcon: JsonElement,
    val typeName: String,
)
