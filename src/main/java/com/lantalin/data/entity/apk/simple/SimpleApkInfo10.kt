package com.lantalin.data.entity.apk.simple

/** A short form of an app with its player and reservation counts. */
data class SimpleApkInfo10(
    val playCount: Int,
    val reserveCount: Int,
)
