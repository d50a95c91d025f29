package com.lantalin.data.network.entity.resp.search

/** Search home result (ApkApi.searchHome). */
class RespSearchHomeInfo
