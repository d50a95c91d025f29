package com.lantalin.data.entity.apk.simple

/** A short form of an app in a post or course: the app, with its player and reservation counts. */
data class SimpleApkInfo10(
    val apkId: String,
    val label: String,
    val icon: String,
    val playCount: Int,
    val reserveCount: Int,
)
