package com.lantalin.data.network.entity.resp

import com.lantalin.data.network.entity.user.RespUserInfo

/** One entry of ApkApi.getStockRecord: the app a user stocked, the user and when. */
data class RespIndexStockRecord(
    val apk: RespIndexApkInfo,
    val user: RespUserInfo,
    val time: Long,
)
