package com.lantalin.data.network.entity.resp

import app.user.entity.StockApkItem

/** A recruit record of a user. */
data class RespUserSockRecord(
    val reviewState: StockApkItem.StockReviewState,
)
