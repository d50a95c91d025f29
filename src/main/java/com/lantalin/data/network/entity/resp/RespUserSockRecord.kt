package com.lantalin.data.network.entity.resp

import app.user.entity.StockApkItem

/** A recruit record of a user: the app, its review [status] code, the review's [message] and [time]. */
data class RespUserSockRecord(
    val apk: RespUserApk,
    val status: Int,
    val message: String?,
    val time: Long,
    val reviewState: StockApkItem.StockReviewState,
)
