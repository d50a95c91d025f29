package com.lantalin.data.network.entity.verify.apk

/** A game waiting for review, since [time]. */
data class RespVerifyApkWaitItem(val time: Long, val gameId: String, val pkgName: String)
