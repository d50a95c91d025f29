package com.lantalin.data.network.entity.resp.search

import com.lantalin.data.network.entity.resp.RespTalsaTroInfo

/** What the search home shows before a search (ApkApi.getRecommendSearch): hot words and recommended apps. */
data class RespSearchHomePrepareInfo(
    val hotWords: List<String>?,
    val recommendApps: List<RespTalsaTroInfo>?,
)
