package com.lantalin.data.network.entity.verify.apk

/** A game in the reviewed-games list. */
class RespVerifyApkRecordItem
