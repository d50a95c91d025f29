package com.lantalin.data.network.entity.verify.apk

/** A game in the reviewed-games list. */
data class RespVerifyApkRecordItem(val label: String)
