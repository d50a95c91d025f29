package com.lantalin.data.network.entity.verify.apk

/** A game waiting for review, since [time], with its name and icon. */
data class RespVerifyApkWaitItem(val time: Long, val gameId: String, val pkgName: String, val label: String = "", val iconUrl: String? = null)
