package com.lantalin.data.entity.apk.simple

/** A short form of an app, as the local upload list shows it. */
data class SimpleApkInfo8(
    val apkId: String,
    val id: String,
    val key: String,
    val name: String,
    val owner: String,
)
