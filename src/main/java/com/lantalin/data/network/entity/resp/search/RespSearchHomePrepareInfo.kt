package com.lantalin.data.network.entity.resp.search

/** What the search home shows before a search (ApkApi.getRecommendSearch). */
class RespSearchHomePrepareInfo
