package com.lantalin.data.entity.apk.simple

/** A short form of an app in a ranked list, with its player and reservation counts. */
data class SimpleApkInfo14(
    val playCount: Int,
    val reserveCount: Int,
)
