package com.lantalin.data.network.entity.resp.filter

/** The app tags to filter by (ApkApi.getGameTags). */
class RespApkFilterInfo
