package com.lantalin.data.network.entity.resp

/** One app of a search result (ApkApi.searchGames). */
class RespTalsaTroInfo
