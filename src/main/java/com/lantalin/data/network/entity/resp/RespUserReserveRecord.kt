package com.lantalin.data.network.entity.resp

/** A game that a user subscribed to. */
data class RespUserReserveRecord(
    val apk: RespUserApk,
)
