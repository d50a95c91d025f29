package com.lantalin.data.network.entity.verify.apk

/** The review log of a game. */
class RespVerifyApkDetail
