package com.lantalin.data.entity.apk.simple

/**
 * A short form of an app, as the local upload list shows it. The personal list reads it as [id],
 * [key] and [name]: the same apkId, package and label.
 */
data class SimpleApkInfo8(
    val apkId: String,
    val pkgName: String,
    val label: String,
    val iconUrl: String,
    val versionName: String,
    val apkSize: Long,
    val versionCode: Long,
    val owner: String = "",
) {
    val id: String get() = apkId
    val key: String get() = pkgName
    val name: String get() = label
}
