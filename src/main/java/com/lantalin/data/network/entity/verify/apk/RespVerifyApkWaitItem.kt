package com.lantalin.data.network.entity.verify.apk

/** A game waiting for review. */
class RespVerifyApkWaitItem
