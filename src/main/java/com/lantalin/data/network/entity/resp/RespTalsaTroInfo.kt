package com.lantalin.data.network.entity.resp

/** One app of a search result (ApkApi.searchGames). */
data class RespTalsaTroInfo(
    val id: String,
    val icon: String,
    val appName: String,
    val version: String,
)
